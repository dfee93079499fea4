/*
 * Pairs an optional payment method reference with an optional wire payment type.
 */
package com.torletor.kmp.cart.domain.payment

import com.torletor.kmp.cart.service.legacy.PaymentTypeWire

data class PaymentDefault(
    val source: PaymentMethodReference?,
    val activity: PaymentTypeWire?,
)
