/*
 * Holds seven independent Boolean flags covering order modify, payment type change, bindings,
 * search and saveDefault.
 */
package com.torletor.kmp.cart.service.payment

data class PaymentRoutingOptions(
    val orderModify: Boolean,
    val orderPaymentTypeChange: Boolean,
    val bindingAdd: Boolean,
    val bindingTaldavel: Boolean,
    val paymentSearch: Boolean,
    val bindingRemove: Boolean,
    val saveDefault: Boolean,
)
