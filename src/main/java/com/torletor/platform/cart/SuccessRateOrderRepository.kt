/*
 * Broadcasts rated orders: notify sends a RatedOrderInfo, and subscribers receive it through the
 * SharedFlow.
 */
package com.torletor.platform.cart

import kotlinx.coroutines.flow.SharedFlow

interface SuccessRateOrderRepository {
    fun subscribeToSuccessRate(): SharedFlow<RatedOrderInfo>
    suspend fun notify(ratedOrderInfo: RatedOrderInfo)
}
