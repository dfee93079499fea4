/*
 * Binds the shared custom quantity change middleware to this screen. Quantities come from the data
 * source's flow and are matched against the goods id held in state. Each success becomes a
 * stamps-checked operation.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState

/**
 * On success the data source's pending quantity is reset to null before the effect is returned,
 * and the operation sets the count to the new value rather than adding to it.
 */
internal class CustomQtyChangeMiddlewareAdapter(
    private val customQtyDataSource: CustomQtyDataSource
) : CustomQuantityChangeMiddleware.Adapter<MyChoiceLocalEffect, MyChoiceLocalState>(
    flow = customQtyDataSource::qtyFlow,
    customQtyGoodsId = { state -> state.customQtyGoodsId },
    success = { _, newQty ->
        customQtyDataSource.setNewQty(null)
        MyChoiceLocalEffect.StartGoodsOperationWithStampsCheck(
            goodsId = newQty.goodsId,
            operation = GoodsOperationUtils.Operation.SetValue(newQty.qty)
        )
    }
)
