package com.torletor.kmp.cart.domain.payment

import userx.l0

/**
 * Either field may be null independently of the other.
 */
data class PaymentDefault(
    val source: PaymentMethodReference?,
    val activity: l0?,
)
