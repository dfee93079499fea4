package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Turns each error into exactly one RepeatOrder.Error effect, which carries the error and its
 * trace id.
 */
internal class ErrorEffectMapper : (BaseError, HealthInfo) -> Flow<OrderStatusEffect> {
	override fun invoke(e: BaseError, info: HealthInfo) = flowOf(
		OrderStatusEffect.RepeatOrder.Error(
			e,
			info.traceId
		)
	)
}
