package com.torletor.platform.forgottenitems.mvi.middleware.adapter

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware

/**
 * The adapter that bridges [CustomQuantityChangeMiddleware] with the forgotten items effects and state.
 */
internal class CustomQtyChangeMiddlewareAdapter(
    private val customQtyDataSource: CustomQtyDataSource
) : CustomQuantityChangeMiddleware.Adapter<ForgottenItemsEffect, ForgottenItemsState>(
    flow = customQtyDataSource::qtyFlow,
    customQtyGoodsId = { state -> state.customQtyGoodsId },
    success = { _, updatedQty ->
        customQtyDataSource.setNewQty(null)

        ForgottenItemsEffect.Stamps.StartGoodsOperationWithStampsCheck(
            goodsId = updatedQty.goodsId,
            operation = GoodsOperationUtils.Operation.SetValue(updatedQty.qty)
        )
    }
)
