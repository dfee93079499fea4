/*
 * Adapts the shared support-methods middleware to order details. By default it narrows the effect
 * stream to FetchState requests and wraps each resulting SupportViewState in a SetState effect.
 * Both the filter and the mapper can be replaced through constructor parameters.
 */
package com.torletor.platform.orderdetails.mvi.middleware.support.adapter

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware
import com.torletor.platform.support.ui.SupportViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class GetSupportMethodsAdapter(
    preFilter: (Flow<OrderDetailsEffect>) -> Flow<OrderDetailsEffect.Support.FetchState> = { effects ->
        effects.filterIsInstance<OrderDetailsEffect.Support.FetchState>()
    },
    postMapper: (SupportViewState) -> OrderDetailsEffect = { state -> OrderDetailsEffect.Support.SetState(state) }
) : GetSupportMethodsMiddleware.Adapter<OrderDetailsEffect, OrderDetailsEffect.Support.FetchState>(preFilter, postMapper)
