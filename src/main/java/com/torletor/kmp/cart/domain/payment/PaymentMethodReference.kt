/*
 * Identifies a payment method by typeId, with bindingId defaulting to null.
 */
package com.torletor.kmp.cart.domain.payment

data class PaymentMethodReference(
    val typeId: String,
    val bindingId: String? = null,
)
