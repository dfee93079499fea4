/*
 * Holds the required JSON string fields "title" and "code"; neither has a default, so a missing
 * key fails decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class OrderHistoryTypeWidgetOrderListInnerState (

    @SerialName(value = "title")
    val title: kotlin.String,

    @SerialName(value = "code")
    val code: kotlin.String

)
