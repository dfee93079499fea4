/*
 * Wires the custom-quantity data source into the local all-comments screen: its qtyFlow is the
 * input, the state's goods id is the custom-quantity goods id, and each success turns the chosen
 * quantity into a stamps-checked SetValue operation effect.
 */
package com.torletor.platform.goods.comments.all.local.middleware.adapter

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware

/**
 * The same data source is both read through qtyFlow and cleared in success; the success lambda
 * ignores its first argument.
 */
internal class CustomQtyChangeMiddlewareAdapter(
    private val customQtyDataSource: CustomQtyDataSource
) : CustomQuantityChangeMiddleware.Adapter<CommentsAllLocalEffect, CommentsAllLocalState>(
    flow = customQtyDataSource::qtyFlow,
    customQtyGoodsId = { state -> state.goods.id },
    success = { _, qty ->
        // Reset the pending custom quantity before starting the operation
        customQtyDataSource.setNewQty(null)
        CommentsAllLocalEffect.GoodsOperation.StartWithStampsCheck(GoodsOperationUtils.Operation.SetValue(qty.qty))
    }
)
