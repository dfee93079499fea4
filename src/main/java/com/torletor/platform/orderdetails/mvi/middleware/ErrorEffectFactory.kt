/*
 * Turns a failed repeat-order attempt into a flow that emits one RepeatOrder.Error effect.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.RepeatOrder.Error
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class ErrorEffectFactory : (BaseError, HealthInfo) -> Flow<Error> {
    /**
     * Only the trace id is taken from the health info and stored next to the error.
     */
    override operator fun invoke(error: BaseError, traceInfo: HealthInfo) = flowOf(
        Error(
            error = error,
            traceId = traceInfo.traceId
        )
    )
}
