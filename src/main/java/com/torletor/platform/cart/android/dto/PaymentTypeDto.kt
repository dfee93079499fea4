/*
 * Maps one payment type from JSON with capitalized keys; each SerialName must match its key
 * exactly or decoding fails.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pending falls back to false when its key is missing, and PriceLimit arrives as a string.
 */
@Serializable
data class PaymentTypeDto(
    @SerialName("Id") val id: Int,
    @SerialName("Name") val name: String,
    @SerialName("Active") val active: Boolean,
    @SerialName("PriceLimit") val priceLimit: String,
    @SerialName("Description") val description: String,
    @SerialName("Bindings") val bindings: List<BindingsDto>?,
    @SerialName("Pending") val pending: Boolean = false
)
