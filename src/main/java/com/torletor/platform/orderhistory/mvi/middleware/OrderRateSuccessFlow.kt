/*
 * Each collect call collects the source again and re-emits every RatedOrderInfo as an
 * OrderRateSuccess through RatedOrderCollector. It finishes when the source finishes.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.cart.RatedOrderInfo
import com.torletor.platform.orderhistory.mvi.OrderRatingEffect.OrderRateSuccess

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that converts RatedOrderInfo to OrderRateSuccess.
 */
internal class OrderRateSuccessFlow(
    private val source: Flow<RatedOrderInfo>
) : Flow<OrderRateSuccess> {

    override suspend fun collect(collector: FlowCollector<OrderRateSuccess>) {
        source.collect(RatedOrderCollector(collector))
    }
}
