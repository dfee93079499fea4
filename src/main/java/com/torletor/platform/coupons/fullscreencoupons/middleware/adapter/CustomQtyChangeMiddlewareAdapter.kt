/*
 * Configures the shared custom-quantity change middleware for this screen. Quantities come from
 * the data source's qtyFlow, and the target goods id is read from state. Each handled quantity
 * clears the stored value and starts a stamp-checked goods operation that sets that quantity.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware

/**
 * The success lambda ignores its first argument and builds the operation only from the emitted
 * goods id and quantity.
 */
internal class CustomQtyChangeMiddlewareAdapter(
    private val customQtyDataSource: CustomQtyDataSource
) : CustomQuantityChangeMiddleware.Adapter<FullScreenCouponsEffect, FullScreenCouponsState>(
    flow = customQtyDataSource::qtyFlow,
    customQtyGoodsId = FullScreenCouponsState::customQtyGoodsId,
    success = { _, customQty ->
        customQtyDataSource.setNewQty(null)
        FullScreenCouponsEffect.Stamps.StartGoodsOperationWithStampsCheck(
            goodsId = customQty.goodsId,
            operation = GoodsOperationUtils.Operation.SetValue(customQty.qty)
        )
    }
)
