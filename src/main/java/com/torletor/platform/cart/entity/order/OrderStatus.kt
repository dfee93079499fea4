/*
 * Pairs an order status code with its accompanying text.
 */
package com.torletor.platform.cart.entity.order

data class OrderStatus(
    val code: OrderStatusCode,
    val text: String,
)
