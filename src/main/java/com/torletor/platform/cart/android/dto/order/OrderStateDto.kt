package com.torletor.platform.cart.android.dto.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderStateDto(
    @SerialName("Code")
    val code: String,
    @SerialName("Title")
    val title: String,
    @SerialName("Description")
    val description: String,
    @SerialName("DescriptionQr")
    val descriptionQr: String? = null,
)
