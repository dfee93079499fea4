/*
 * Holds an order address with one optional Id, which is null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class OrderAddress (

    @SerialName("Id")
    val id: kotlin.String? = null

)
