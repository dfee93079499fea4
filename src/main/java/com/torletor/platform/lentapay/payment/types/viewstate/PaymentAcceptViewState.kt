/*
 * Immutable pair of checked and enabled flags for payment acceptance.
 */
package com.torletor.platform.lentapay.payment.types.viewstate

data class PaymentAcceptViewState(
    val isChecked: Boolean,
    val isEnabled: Boolean,
)
