/*
 * Turns custom-quantity parameters into the navigation effect that opens the custom-quantity
 * bottom sheet, passing the parameters through unchanged.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

class CustomQtyNavigationMapper : Function1<CustomQtyParams, GoodsSearchEffect.Navigate.ToCustomQtyBottomSheet> {
    override fun invoke(params: CustomQtyParams) = GoodsSearchEffect.Navigate.ToCustomQtyBottomSheet(params)
}
