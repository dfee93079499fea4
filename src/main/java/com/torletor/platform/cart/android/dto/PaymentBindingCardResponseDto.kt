/*
 * Four serializable fields keyed by their own property names; only description may be null.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentBindingCardResponseDto(
    val pubKey: String,
    val mdOrder: String,
    val description: String?,
    val success: Boolean
)
