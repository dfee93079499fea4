/*
 * Rating result for one order, sent through SuccessRateOrderRepository.notify; the rate-button
 * flag defaults to false.
 */
package com.torletor.platform.cart

data class RatedOrderInfo(
    val orderId: String,
    val rate: Int,
    val isShowButtonForRateOrder: Boolean = false,
)
