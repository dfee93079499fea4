/*
 * Connects the custom-quantity middleware to the action detail screen, reading quantities from a
 * shared CustomQtyDataSource and the target goods id from state.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

/**
 * On success, the pending quantity is first cleared with setNewQty(null). The adapter then returns
 * a stamp-checked operation that sets the basket to the exact new quantity, rather than changing
 * it by a step.
 */
class CustomQtyChangeMiddlewareAdapter(
    val customQtyDataSource: CustomQtyDataSource,
) : CustomQuantityChangeMiddleware.Adapter<ActionDetailEffect, ActionDetailState>(
        flow = { customQtyDataSource.qtyFlow },
        customQtyGoodsId = { it.customQtyGoodsId },
        success = { state, newGoodsBasketInfo ->
            customQtyDataSource.setNewQty(null)
            ActionDetailEffect.Stamps.StartGoodsOperationWithStampsCheck(
                newGoodsBasketInfo.goodsId,
                GoodsOperationUtils.Operation.SetValue(newGoodsBasketInfo.qty),
            )
        },
    )
