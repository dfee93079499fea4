package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present when decoding; state and payment may be absent and then
 * become null.
 */
@Serializable
data class OrderListResponseItemsInner (

    /* Id заказа */
    val id: String,

    val delivery: OrderListResponseItemsInnerDelivery,

    /* Сумма заказа */
    val sum: Float,

    /* Список товаров в заказе */
    val items: List<OrderListResponseItemsInnerItemsInner>,

    /* Возможность повторить платеж */
    val canRepeatPay: Boolean,

    /* Обновляется ли заказ */
    val isOrderUpdating: Boolean,

    /* Доступно ли редактирование заказа */
    val isOrderEditable: Boolean,

    val state: OrderState? = null,

    val payment: OrderListResponseItemsInnerPayment? = null

)
