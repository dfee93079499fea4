/*
 * Declares suspend calls for reading orders to rate and sending a rating. getOrderForRateNew
 * returns a nullable order directly, while getOrderForRate and getOrderForRateWithResult wrap
 * results in NetworkResult with BaseNetworkError.
 */
package com.torletor.platform.rate.api.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.evaluate.OrderItemForRate
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.rate.api.data.entity.OrderRate

interface RateRepository {
    suspend fun getOrderForRateNew(): OrderRate?
    suspend fun getOrderForRate(): NetworkResult<OrderRate, BaseNetworkError>
    suspend fun getOrderForRateWithResult(orderNumber: String, items: List<String?>): NetworkResult<List<OrderRate>, BaseNetworkError>
    suspend fun getFeedbackOrdersList(): List<OrderItemForRate>
    suspend fun rateOrderAgw(orderId: String, rate: Int)
}
