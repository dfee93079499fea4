/*
 * Turns a custom quantity chosen for a goods item into a goods operation effect for the search
 * screen. The adapter hands the middleware the data source's qty flow and the state's
 * customQtyGoodsId. The third lambda first calls setNewQty(null), then picks an effect by which
 * state list holds the goods id.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.goods.entity.customqty.CustomQty

/**
 * Адаптер для расчёта действий после изменения количества товара
 */
class CustomQtyChangeMiddlewareAdapter(
    val customQtyDataSource: CustomQtyDataSource
) : CustomQuantityChangeMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
    customQtyDataSource::qtyFlow,
    { state: GoodsSearchState -> state.customQtyGoodsId },
    { state: GoodsSearchState, qty: CustomQty ->
        customQtyDataSource.setNewQty(null)
        // Each list is searched for qty.goodsId. The nullable items and carousel state simply give
        // null when absent.
        val categoryItem = state.goodsItemsState.items?.firstOrNull { it.goods.id == qty.goodsId }
        val selectionItem = state.carouselSelectionState?.goods?.firstOrNull { it.goods.id == qty.goodsId }
        val recommendationItem = state.listingRecommendationsState.goods.firstOrNull { it.goods.id == qty.goodsId }
        val seenBeforeItem = state.seenBeforeState.goods.firstOrNull { it.goods.id == qty.goodsId }
            when {
                // Branch order sets priority: category listing, then carousel selection,
                // recommendations and seen before. An id found in both recommendations and seen
                // before gets StartRecommendationsGoodsOperation. Every branch uses SetValue, so
                // the quantity replaces the current one.
                categoryItem != null -> GoodsSearchEffect.Stamps.StartGoodsOperationWithStampsCheck(
                    qty.goodsId,
                    GoodsOperationUtils.Operation.SetValue(qty.qty)
                )
                selectionItem != null -> GoodsSearchEffect.StartSelectionGoodsOperation(
                    qty.goodsId,
                    GoodsOperationUtils.Operation.SetValue(qty.qty)
                )
                recommendationItem != null -> GoodsSearchEffect.StartRecommendationsGoodsOperation(
                    qty.goodsId,
                    GoodsOperationUtils.Operation.SetValue(qty.qty)
                )
                // An id found in none of the four lists falls through to the suggestions stamps
                // operation.
                seenBeforeItem != null -> GoodsSearchEffect.SeenBefore.StartSeenBeforeGoodsOperation(
                    qty.goodsId,
                    GoodsOperationUtils.Operation.SetValue(qty.qty)
                )
                else -> GoodsSearchEffect.SuggestionsStamps.StartGoodsOperationWithStampsCheck(
                    qty.goodsId,
                    GoodsOperationUtils.Operation.SetValue(qty.qty)
                )
            }
    })
