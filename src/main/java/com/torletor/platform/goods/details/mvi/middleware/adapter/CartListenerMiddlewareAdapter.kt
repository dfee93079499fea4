/*
 * Binds the cart listener middleware to goods-details effects and state, supplying
 * GoodsDetailsEffect.GoodsOperationResult as the effect it builds for goods operation results.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

internal val cartListenerMiddlewareAdapter = CartListenerMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState>(
    goodsOperationResultEffect = GoodsDetailsEffect::GoodsOperationResult
)
