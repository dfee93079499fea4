/*
 * Fits the shared custom-quantity change middleware to the cart finish screen. Quantities arrive
 * from the data source's flow, and the goods id is read from state. Each result becomes a cart
 * operation that sets that count.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware

class CustomQtyChangeMiddlewareAdapter(
    val customQtyDataSource: CustomQtyDataSource
) : CustomQuantityChangeMiddleware.Adapter<CartFinishEffect, CartFinishState>(
    flow = customQtyDataSource::qtyFlow,
    customQtyGoodsId = { state -> state.customQtyGoodsId },
    success = { _, goodsWithSpecialQty ->
        customQtyDataSource.setNewQty(null)
        CartFinishEffect.CartGoodsOperation.Start(
            goodsId = goodsWithSpecialQty.goodsId,
            operation = GoodsOperationUtils.Operation.SetValue(
                goodsWithSpecialQty.qty
            )
        )
    }
)
