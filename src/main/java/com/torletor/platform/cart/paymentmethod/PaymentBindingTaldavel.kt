/*
 * Groups a required invoice identifier with an optional order number and merchant login.
 */
package com.torletor.platform.cart.paymentmethod

data class PaymentBindingTaldavel(
    val sbolInvoiceId: String,
    val orderNumber: String?,
    val merchantLogin: String?
)
