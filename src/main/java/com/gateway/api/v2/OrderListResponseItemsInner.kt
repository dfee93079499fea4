/*
 * Models one order in an order list as an immutable value that kotlinx.serialization can decode
 * and encode.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Decoding fails when a field without a default is missing, while absent state or payment become
 * null.
 */
@Serializable
public data class OrderListResponseItemsInner(
    val id: String,
    val delivery: OrderListResponseItemsInnerDelivery,
    val sum: Float,
    val items: List<OrderListResponseItemsInnerItemsInner>,
    val canRepeatPay: Boolean,
    val isOrderUpdating: Boolean,
    val isOrderEditable: Boolean,
    val state: OrderState? = null,
    val payment: OrderListResponseItemsInnerPayment? = null,
)
