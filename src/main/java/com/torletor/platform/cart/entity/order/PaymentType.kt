/*
 * Immutable, Serializable record of one payment option in which only avoidableMessage may be null.
 */
package com.torletor.platform.cart.entity.order

import java.io.Serializable

data class PaymentType(
    val id: String,
    val name: String,
    val active: Boolean,
    val priceLimit: Int,
    val description: String,
    val actionType: String,
    val avoidableMessage: String?
) : Serializable
