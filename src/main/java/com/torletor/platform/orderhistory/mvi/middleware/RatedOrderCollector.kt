/*
 * Keeps only the order ID of each RatedOrderInfo. The downstream emit is awaited, so a slow
 * downstream suspends the source.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.RatedOrderInfo
import com.torletor.platform.orderhistory.mvi.OrderRatingEffect.OrderRateSuccess

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps RatedOrderInfo to OrderRateSuccess.
 */
internal class RatedOrderCollector(
    private val downstream: FlowCollector<OrderRateSuccess>
) : FlowCollector<RatedOrderInfo> {

    override suspend fun emit(value: RatedOrderInfo) {
        downstream.emit(OrderRateSuccess(orderId = value.orderId))
    }
}
