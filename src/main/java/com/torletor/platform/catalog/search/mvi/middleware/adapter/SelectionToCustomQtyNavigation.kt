/*
 * Turns CustomQtyParams into the navigation effect that opens the custom quantity bottom sheet;
 * CustomQuantitySelectionMiddlewareAdapter passes it as the fourth adapter argument.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

internal class SelectionToCustomQtyNavigation :
    (CustomQtyParams) -> GoodsSearchEffect.Navigate.ToCustomQtyBottomSheet {
    /**
     * Params are passed through unchanged.
     */
    override fun invoke(params: CustomQtyParams): GoodsSearchEffect.Navigate.ToCustomQtyBottomSheet =
        GoodsSearchEffect.Navigate.ToCustomQtyBottomSheet(params)
}
