/*
 * Turns a failed repeat-order attempt into an error effect for the order goods screen, carrying
 * the error and the trace ID from the health info.
 */
package com.torletor.platform.cart.ordergoods.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.health.HealthInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class RepeatOrderErrorFlow : (BaseError, HealthInfo) -> Flow<OrderGoodsEffect> {

    override fun invoke(error: BaseError, healthInfo: HealthInfo): Flow<OrderGoodsEffect> {
        val effect = OrderGoodsEffect.RepeatOrder.Error(
            error = error,
            traceId = healthInfo.traceId
        )
        // A one-element flow gives collectors exactly this error effect, then completes.
        return flowOf(effect)
    }
}
