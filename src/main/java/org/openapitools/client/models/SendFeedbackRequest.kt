/*
 * Holds the body for sending feedback on a purchase, which kotlinx.serialization encodes with JSON
 * keys equal to the property names.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * attachedImages and draft default to null, so decoding requires only the other four keys.
 */
@Serializable
data class SendFeedbackRequest(

    @SerialName(value = "purchaseId")
    val purchaseId: String,

    @SerialName(value = "rating")
    val rating: Int,

    @SerialName(value = "selectedOptions")
    val selectedOptions: List<Int>,

    @SerialName(value = "comment")
    val comment: String,

    @SerialName(value = "attachedImages")
    val attachedImages: List<String>? = null,

    @SerialName(value = "draft")
    val draft: Boolean? = null,

)
