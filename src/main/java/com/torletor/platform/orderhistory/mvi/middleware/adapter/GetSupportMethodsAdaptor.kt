package com.torletor.platform.orderhistory.mvi.middleware.adapter

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.orderhistory.mvi.OverlayEffect
import com.torletor.platform.support.mvi.GetSupportMethodsMiddleware

/**
 * Binds the generic support-methods middleware to order-history effects and the support overlay's
 * fetch state.
 */
class GetSupportMethodsAdaptor  constructor(
    fetchStateMapper: (Any?) -> Any?,
    viewStateMapper: (Any?) -> Any?
) : GetSupportMethodsMiddleware.Adapter<OrdersHistoryEffect, OverlayEffect.Support.FetchState>(
    fetchStateMapper, viewStateMapper
)
