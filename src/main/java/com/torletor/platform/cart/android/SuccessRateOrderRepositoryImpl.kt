/*
 * Passes rated-order info from notify to whoever collects subscribeToSuccessRate. The shared flow
 * has no replay, so info emitted while nobody collects is lost, and emit waits until every current
 * collector has received the value.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.RatedOrderInfo
import com.torletor.platform.cart.SuccessRateOrderRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SuccessRateOrderRepositoryImpl : SuccessRateOrderRepository {

    private val successRateSharedFlow = MutableSharedFlow<RatedOrderInfo>()

    override fun subscribeToSuccessRate(): SharedFlow<RatedOrderInfo> {
        return successRateSharedFlow.asSharedFlow()
    }

    override suspend fun notify(info: RatedOrderInfo) {
        successRateSharedFlow.emit(info)
    }
}
