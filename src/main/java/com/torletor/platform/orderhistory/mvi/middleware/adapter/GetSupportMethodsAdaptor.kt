/*
 * Fixes GetSupportMethodsMiddleware.Adapter to the order-history types by passing two functions
 * straight to it: one turns the screen's effect stream into FetchState values, and the other wraps
 * a SupportViewState as an OrdersHistoryEffect.
 */
package com.torletor.platform.orderhistory.mvi.middleware.adapter

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware
import com.torletor.platform.support.ui.SupportViewState
import kotlinx.coroutines.flow.Flow

class GetSupportMethodsAdaptor  constructor(
    fetchStateMapper: (Flow<OrdersHistoryEffect>) -> Flow<OverlayEffect.Support.FetchState>,
    viewStateMapper: (SupportViewState) -> OrdersHistoryEffect
) : GetSupportMethodsMiddleware.Adapter<OrdersHistoryEffect, OverlayEffect.Support.FetchState>(
    fetchStateMapper, viewStateMapper
)
