/*
 * Turns a custom quantity chosen for a goods item into a stamps-checked set-value operation on
 * that goods. The base adapter gets the data source's quantity flow and the state's
 * custom-quantity goods id. The success lambda receives the state and the goods-id and quantity
 * pair, and returns the effect built from that pair.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware

public class CustomQtyChangeMiddlewareAdapter(
    val customQtyDataSource: CustomQtyDataSource
) : CustomQuantityChangeMiddleware.Adapter<GoodsSimilarEffect, GoodsSimilarState>(
    flow = customQtyDataSource::qtyFlow,
    customQtyGoodsId = GoodsSimilarState::customQtyGoodsId,
    success = { state, gsodQty ->
        customQtyDataSource.setNewQty(null)
        val item = state.goodsRelatedItemsState.items?.firstOrNull {
            it.goods.id == gsodQty.goodsId
        }

        // Both cases start the same stamps-checked operation.
        if (item != null) {
            GoodsSimilarEffect.Stamps.StartGoodsOperationWithStampsCheck(
                goodsId = gsodQty.goodsId,
                operation = GoodsOperationUtils.Operation.SetValue(gsodQty.qty)
            )
        } else {
            GoodsSimilarEffect.Stamps.StartGoodsOperationWithStampsCheck(
                goodsId = gsodQty.goodsId,
                operation = GoodsOperationUtils.Operation.SetValue(gsodQty.qty)
            )
        }
    }
)
