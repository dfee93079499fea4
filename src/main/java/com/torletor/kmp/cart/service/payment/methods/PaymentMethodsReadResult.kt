/*
 * Result of an owner read: either a snapshot Value or a Rejected reason, which getOrThrow throws.
 */
package com.torletor.kmp.cart.service.payment.methods

sealed class PaymentMethodsReadResult {
    data class Value(val snapshot: PaymentMethodsOwnerSnapshot) : PaymentMethodsReadResult()
    data class Rejected(val reason: PaymentMethodsRejection) : PaymentMethodsReadResult()
}
