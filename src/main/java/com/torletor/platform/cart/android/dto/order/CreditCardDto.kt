/*
 * Carries a card's masked number and payment system as JSON through kotlinx.serialization.
 */
package com.torletor.platform.cart.android.dto.order

import com.torletor.platform.cart.android.serializer.PaymentSystemSerializer
import com.torletor.platform.cart.entity.payment.PaymentSystem
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * maskedPan defaults to empty when missing and also decodes from masked_pan, while paymentSystem
 * is required and goes through PaymentSystemSerializer.
 */
@Serializable
data class CreditCardDto(

    @JsonNames("masked_pan")
    val maskedPan: String = "",

    @Serializable(PaymentSystemSerializer::class)
    val paymentSystem: PaymentSystem,
)
