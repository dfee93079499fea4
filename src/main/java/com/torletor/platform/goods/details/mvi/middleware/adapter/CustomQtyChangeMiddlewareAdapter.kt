/*
 * Turns quantities typed into the custom-quantity input into product-page effects. The base
 * adapter reads qtyFlow from the data source and the state's customQtyGoodsId. The mapping lambda
 * first clears the pending value with setNewQty(null). It then wraps the quantity in a SetValue
 * operation and routes it to the main item, a related item or an also-buy item, matching by goods
 * id.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

class CustomQtyChangeMiddlewareAdapter(
    private val customQtyDataSource: CustomQtyDataSource
) : CustomQuantityChangeMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState>(
    customQtyDataSource::qtyFlow,
    GoodsDetailsState::customQtyGoodsId,
    { state, customQty ->
        customQtyDataSource.setNewQty(null)
        // The quantity belongs to the main goods, a related goods item or otherwise an also-buy item
        when {
            // Only the screen's own goods uses the variant that also checks stamps.
            state.goodsId == customQty.goodsId ->
                GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(
                    GoodsOperationUtils.Operation.SetValue(customQty.qty)
                )
            // Matching is done by id against the related goods currently held in state. Any id
            // that matches neither the main goods nor a related item, including an unknown one,
            // falls through to the also-buy effect.
            state.relatedGoodsState.goodsWithAnimation.any { it.goods.id == customQty.goodsId } ->
                GoodsDetailsEffect.StartRelatedGoodsOperation(
                    customQty.goodsId,
                    GoodsOperationUtils.Operation.SetValue(customQty.qty)
                )
            else ->
                GoodsDetailsEffect.StartAlsoBuyOperation(
                    customQty.goodsId,
                    GoodsOperationUtils.Operation.SetValue(customQty.qty)
                )
        }
    }
)
