/*
 * Wraps custom quantity parameters in the navigation effect that opens the custom quantity bottom
 * sheet. The adapter uses this as its default bottomSheetEffect.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

object ToCustomQtyBottomSheetMapper : (CustomQtyParams) -> NavigationEffect.ToCustomQtyBottomSheet {
    override fun invoke(params: CustomQtyParams): NavigationEffect.ToCustomQtyBottomSheet =
        NavigationEffect.ToCustomQtyBottomSheet(params)
}
