/*
 * Provides this screen's cart listener adapter, which wraps cart operation results in
 * GoodsSimilarEffect.GoodsOperationResult through its constructor reference.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState

val cartListenerMiddlewareAdapter = CartListenerMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState>(
    GoodsSimilarEffect::GoodsOperationResult
)
