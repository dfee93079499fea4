/*
 * Holds one payment option: its system, masked card number, name, identifier string and status
 * flags.
 */
package com.torletor.platform.cart.entity.payment

data class Bindings(
    val bindingId: String?,
    val paymentSystem: PaymentSystem,
    val maskedPan: String,
    val name: String,
    val paymentSystemId: String,
    val isPendingPaymentType: Boolean = false,
    val isWrongPaymentType: Boolean = false
)
