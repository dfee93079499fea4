package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Passes only RepeatOrder.Start effects and drops every other effect from the stream.
 */
internal object RepeatOrderStartFilter : (Flow<OrderStatusEffect>) -> Flow<OrderStatusEffect.RepeatOrder.Start> {
	override fun invoke(flow: Flow<OrderStatusEffect>) = flow.filterIsInstance<OrderStatusEffect.RepeatOrder.Start>()
}
