package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param amount Amount in gift card
 * @param count Number of gift cards
 * @param imageId image id
 * @param message Message to be included in the gift card
 * @param senderName Name of the sender
 * @param recipientName Name of the recipient
 * @param recipientEmail Email of the recipient
 * @param recipientPhone Phone of the recipient
 * @param sendDateTime Date and time in which to send gift card to recipient
 */
@Serializable

data class RequirementAddRequestCardsInner (

    /* Amount in gift card */
    @SerialName("amount")
    val amount: kotlin.Int,

    /* Number of gift cards */
    @SerialName("count")
    val count: kotlin.Int,

    /* image id */
    @SerialName("imageId")
    val imageId: kotlin.String,

    /* Message to be included in the gift card */
    @SerialName("message")
    val message: kotlin.String? = null,

    /* Name of the sender */
    @SerialName("senderName")
    val senderName: kotlin.String? = null,

    /* Name of the recipient */
    @SerialName("recipientName")
    val recipientName: kotlin.String? = null,

    /* Email of the recipient */
    @SerialName("recipientEmail")
    val recipientEmail: kotlin.String? = null,

    /* Phone of the recipient */
    @SerialName("recipientPhone")
    val recipientPhone: kotlin.String? = null,

    /* Date and time in which to send gift card to recipient */
    @SerialName("sendDateTime")
    val sendDateTime: kotlin.String? = null

)
