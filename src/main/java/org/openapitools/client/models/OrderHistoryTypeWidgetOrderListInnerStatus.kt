/*
 * Holds the required JSON string fields "text" and "code"; without defaults, an absent key makes
 * decoding throw.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class OrderHistoryTypeWidgetOrderListInnerStatus (

    @SerialName(value = "text")
    val text: kotlin.String,

    @SerialName(value = "code")
    val code: kotlin.String

)
