/*
 * Wraps custom-quantity parameters in the navigation effect that opens the bottom sheet, the same
 * effect type that CustomQtyNavigationMapper builds.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

class RecommendationCustomQtyNavigationMapper :
    Function1<CustomQtyParams, GoodsSearchEffect.Navigate.ToCustomQtyBottomSheet> {

    override fun invoke(params: CustomQtyParams) = GoodsSearchEffect.Navigate.ToCustomQtyBottomSheet(params)
}
