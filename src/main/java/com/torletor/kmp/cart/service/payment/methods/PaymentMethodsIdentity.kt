/*
 * Session epoch plus readiness flag; paymentMethodsRequestAction needs both sides ready and a
 * matching epoch.
 */
package com.torletor.kmp.cart.service.payment.methods

data class PaymentMethodsIdentity(
    val sessionEpoch: Long,
    val ready: Boolean,
)
