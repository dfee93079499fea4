/*
 * Configures CartListenerMiddleware's Adapter for the finish screen's effect and state types,
 * handing it the GoodsOperationResult constructor.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.middleware.CartListenerMiddleware

internal val cartListenerMiddlewareAdapter = CartListenerMiddleware.Adapter<CartFinishEffect, CartFinishState>(
    CartFinishEffect::GoodsOperationResult
)
