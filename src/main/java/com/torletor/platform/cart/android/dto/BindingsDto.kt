/*
 * Describes a saved card binding for kotlinx.serialization, with paymentSystem encoded and decoded
 * by PaymentSystemSerializer.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.android.serializer.PaymentSystemSerializer
import com.torletor.platform.cart.entity.payment.PaymentSystem
import kotlinx.serialization.Serializable

/**
 * Only bankName has a default, so it alone may be absent from the input.
 */
@Serializable
data class BindingsDto(
    val bindingId: String,
    @Serializable(with = PaymentSystemSerializer::class)
    val paymentSystem: PaymentSystem,
    val maskedPan: String,
    val expiryDate: String,
    val bankName: String? = null,
)
