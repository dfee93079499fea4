/*
 * Adapts the custom-quantity middleware to the goods listing. It listens to the data source's
 * quantity flow, and on success it resets the source's new quantity to null. It then turns the
 * chosen quantity into a set-value goods operation, routed by where the goods id appears in state.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware

class CustomQtyChangeMiddlewareAdapter(
    val customQtyDataSource: CustomQtyDataSource
) : CustomQuantityChangeMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    flow = customQtyDataSource::qtyFlow,
    customQtyGoodsId = { state -> state.customQtyGoodsId },
    success = { state, qty ->
        customQtyDataSource.setNewQty(null)
        val goodsId = qty.goodsId
        with(state) {
            when {
                // Main listing items are checked first, so an id found both here and in the
                // carousel goes through the stamps check. Only this branch uses the stamps check.
                goodsItemsState.items?.firstOrNull { it.goods.id == goodsId } != null ->
                    GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck(
                        goodsId = goodsId,
                        operation = GoodsOperationUtils.Operation.SetValue(qty.qty)
                    )
                // An id found in neither the items nor the carousel selection, including when
                // either list is null, falls through to the recommendations operation.
                carouselSelectionState?.goods?.firstOrNull { it.goods.id == goodsId } != null ->
                    GoodsListingEffect.StartSelectionGoodsOperation(
                        goodsId = goodsId,
                        operation = GoodsOperationUtils.Operation.SetValue(qty.qty),
                    )
                else -> GoodsListingEffect.StartRecommendationsGoodsOperation(
                    goodsId = goodsId,
                    operation = GoodsOperationUtils.Operation.SetValue(qty.qty)
                )
            }
        }
    }
)
