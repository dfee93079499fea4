package com.torletor.platform.cart

import kotlinx.coroutines.flow.ReadonlySharedFlow

interface SuccessRateOrderRepository {
    fun subscribeToSuccessRate(): ReadonlySharedFlow<RatedOrderInfo>
    suspend fun notify(ratedOrderInfo: RatedOrderInfo)
}
