package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Keeps only Support.FetchState effects, so the middleware reacts to nothing else.
 */
internal class SupportFetchStateFilter : (Flow<OrderStatusEffect>) -> Flow<OrderStatusEffect.Support.FetchState> {
	override fun invoke(flow: Flow<OrderStatusEffect>) = flow.filterIsInstance<OrderStatusEffect.Support.FetchState>()
}
