/*
 * Gives CartListenerMiddleware a home-screen adapter whose lambda returns null for every
 * GoodsOperationResultEffect, so cart operation results produce no HomeEffect here.
 */
package com.torletor.platform.main.home.mvi.middleware.adapter

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState

/**
 * The effect parameter is ignored, so which cart operation finished never changes the result.
 */
val cartListenerMiddlewareAdapter = CartListenerMiddleware.Adapter<HomeEffect, HomeState> { _: GoodsOperationResultEffect ->
    null
}
