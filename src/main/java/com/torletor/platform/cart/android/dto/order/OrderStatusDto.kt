package com.torletor.platform.cart.android.dto.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderStatusDto(
    @SerialName("Code")
    val code: String,
    @SerialName("Text")
    val text: String,
)
