/*
 * Plugs the shared custom-quantity change middleware into the categories screen. It hands over the
 * data source's quantity flow and a reader for the goods id of the open bottom sheet, and it turns
 * each emitted quantity into a carousel goods operation.
 */
package com.torletor.platform.catalog.categories.mvi.middleware.adapter

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.goods.customquantity.CustomQuantityChangeMiddleware

class CustomQtyChangeMiddlewareAdapter(
    val customQtyDataSource: CustomQtyDataSource
) : CustomQuantityChangeMiddleware.Adapter<GoodsCategoriesEffect, GoodsCategoriesState>(
    customQtyDataSource::qtyFlow,
    { state -> state.customQtyBottomSheetGoodsId },
    { _, qty ->
        // The chosen quantity is consumed once, then applied to the goods in the carousel
        customQtyDataSource.setNewQty(null)
        // The goods id comes from the emitted quantity, not from state, and its value is sent as a
        // SetValue operation.
        GoodsCategoriesEffect.SelectionCarousel.StartGoodsOperationFromSelectionCarousel(
            qty.goodsId,
            GoodsOperationUtils.Operation.SetValue(qty.qty)
        )
    }
)
