/*
 * Maps a JSON object through kotlinx.serialization onto six required fields and three optional
 * strings, keeping expiredAt as plain text with no date parsing.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when any required field is missing, while url, recipientName and senderName
 * default to null.
 */
@Serializable
data class InfoResponse(

    @SerialName(value = "cardNumber")
    val cardNumber: String,

    @SerialName(value = "pinCode")
    val pinCode: String,

    @SerialName(value = "expiredAt")
    val expiredAt: String,

    @SerialName(value = "amount")
    val amount: Int,

    @SerialName(value = "message")
    val message: String,

    @SerialName(value = "requirementNumber")
    val requirementNumber: String,

    @SerialName(value = "url")
    val url: String? = null,

    @SerialName(value = "recipientName")
    val recipientName: String? = null,

    @SerialName(value = "senderName")
    val senderName: String? = null

)
