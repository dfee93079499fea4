/*
 * Plugs the shared custom-quantity middleware into the categories selection carousel. It keeps
 * only CustomQtyClick effects and looks up the clicked goods and its current count in state. It
 * then emits navigation to the custom-quantity bottom sheet, tagged with the catalog source.
 */
package com.torletor.platform.catalog.categories.mvi.middleware.adapter

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.goods.customquantity.CustomQuantityMiddleware
import com.torletor.platform.goods.entity.customqty.CustomQtySource

import kotlinx.coroutines.flow.filterIsInstance

class CustomQuantitySelectionMiddlewareAdapter : CustomQuantityMiddleware.Adapter<GoodsCategoriesEffect, GoodsCategoriesState, GoodsCategoriesEffect.SelectionCarousel.CustomQtyClick>(
    { flow -> flow.filterIsInstance<GoodsCategoriesEffect.SelectionCarousel.CustomQtyClick>() },
    { effect, state ->
        val goodsId = effect.goodsId
        // Gives null when the clicked id is not among the carousel goods.
        state.carouselSelectionState.goods.find { goods ->
            goods.id == goodsId
        }
    },
    { effect, state ->
        val goodsId = effect.goodsId
        val localGoods = state.carouselSelectionState.localGoods[goodsId]
        // An id with no local entry starts from 0.
        localGoods?.goodsCount?.count ?: 0
    },
    { customQtyParams -> GoodsCategoriesEffect.Navigation.ToCustomQtyBottomSheet(customQtyParams) },
    { CustomQtySource.CATALOG }
)
