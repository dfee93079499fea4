/*
 * Builds the cart listener adapter for goods search: each value the adapter hands its lambda is
 * wrapped in a GoodsOperationResultFromSuggestions effect.
 */
package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

val cartListenerSuggestionsMiddlewareAdapter =
    CartListenerMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState> {
        GoodsSearchEffect.GoodsOperationResultFromSuggestions(it)
    }
