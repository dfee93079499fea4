/*
 * Decodes an order state object with Code, Title and Description keys; a missing DescriptionQr key
 * decodes to null.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderStateWire(
    @SerialName("Code")
    val code: String,
    @SerialName("Title")
    val title: String,
    @SerialName("Description")
    val description: String,
    @SerialName("DescriptionQr")
    val descriptionQr: String? = null,
)
