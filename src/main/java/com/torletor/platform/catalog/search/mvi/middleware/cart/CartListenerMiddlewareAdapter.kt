/*
 * Wraps each cart operation result in a GoodsOperationResult search effect, so the search screen
 * receives cart updates.
 */
package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

/**
 * The mapping is one-to-one: every incoming GoodsOperationResultEffect produces exactly one
 * wrapper effect.
 */
internal val cartListenerMiddlewareAdapter = CartListenerMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState> { effect: GoodsOperationResultEffect ->
    GoodsSearchEffect.GoodsOperationResult(effect)
}
