package com.torletor.platform.rate.api.repository

import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.rate.api.data.entity.OrderRate

interface RateRepository {
    /**
     * Null means there is no order to rate.
     */
    suspend fun getOrderForRateNew(): OrderRate?
    suspend fun getOrderForRate()
    suspend fun getOrderForRateWithResult(orderNumber: String, items: List<*>)
    /**
     * An empty list means nothing to evaluate.
     */
    suspend fun getFeedbackOrdersList(): List<OrderItemForRate>
    suspend fun rateOrderAgw(orderId: String, rate: Int)
}
