/*
 * Holds a binding id with optional masked card number, payment system and bank name.
 */
package com.torletor.platform.cart.entity.order

data class BindingAgw(
    val bindingId: String,
    val maskedCardNumber: String?,
    val paymentSystem: String?,
    val bankName: String?
)
