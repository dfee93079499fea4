/*
 * Binds the shared cart-listener middleware to the start page by naming which start-page effect
 * carries a goods operation result.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.adapter

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

/**
 * The GoodsOperationResult constructor reference is passed as the factory that turns a cart result
 * into a start-page effect.
 */
val cartListenerMiddlewareAdapter: CartListenerMiddleware.Adapter<StartPageEffect, StartPageState> =
    CartListenerMiddleware.Adapter(StartPageEffect::GoodsOperationResult)
