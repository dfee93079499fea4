/*
 * Serializable location; each field reads a capitalized JSON key and defaults to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartDeliveryStoreCity (

    @SerialName("City")
    val city: String? = null,

    @SerialName("Area")
    val area: String? = null,

    @SerialName("Region")
    val region: String? = null

)
