package com.torletor.platform.orderstatus.mvi.middleware

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware
import com.torletor.platform.support.ui.SupportViewState
import kotlinx.coroutines.flow.Flow

/**
 * Binds the support-methods middleware to order status effects. It adds no behavior beyond the
 * filter and state source passed in.
 */
internal class SupportFetchStateAdapter(
	fetchStateFilter: (Flow<OrderStatusEffect>) -> Flow<OrderStatusEffect.Support.FetchState>,
	fetchStateSource: (SupportViewState) -> OrderStatusEffect
) : GetSupportMethodsMiddleware.Adapter<OrderStatusEffect, OrderStatusEffect.Support.FetchState>(
	fetchStateFilter,
	fetchStateSource
)
