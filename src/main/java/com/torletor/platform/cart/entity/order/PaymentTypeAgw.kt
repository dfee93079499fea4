/*
 * Immutable record of an integer id, a name and a pendingBinding flag.
 */
package com.torletor.platform.cart.entity.order

data class PaymentTypeAgw(
    val id: Int,
    val name: String,
    val pendingBinding: Boolean
)
