/*
 * Immutable payment option record whose priceLimit is a nullable String, unlike PaymentType's Int.
 */
package com.torletor.platform.cart.entity.order

data class PaymentTypes(
    val id: Int,
    val name: String,
    val active: Boolean,
    val priceLimit: String?,
    val description: String?,
    val bindings: List<BindingsList>,
    val pending: Boolean
)
