/*
 * Configures CartListenerMiddleware for the categories screen, passing the
 * GoodsOperationResultFromSelectionCarousel constructor as goodsOperationResultEffect, so the
 * effects it builds from goods operation results come out as selection-carousel effects.
 */
package com.torletor.platform.catalog.categories.mvi.middleware.adapter

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState

internal val cartListenerCarouselSelectionMiddlewareAdapter =
    CartListenerMiddleware.Adapter<GoodsCategoriesEffect, GoodsCategoriesState>(
        goodsOperationResultEffect = GoodsCategoriesEffect.SelectionCarousel::GoodsOperationResultFromSelectionCarousel
    )
