/*
 * Pairs a payment type id, held as a string, with a binding id.
 */
package com.torletor.platform.cart.entity.order

data class DefaultPaymentTypes(
    val typeId: String,
    val bindingId: String
)
