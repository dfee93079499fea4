/*
 * Maps custom quantity parameters to the navigation effect that opens the custom quantity bottom
 * sheet. The parameters are passed straight into the effect.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

object RecommendationBottomSheetNavigation : (CustomQtyParams) -> GoodsListingEffect.Navigation {
    override fun invoke(params: CustomQtyParams): GoodsListingEffect.Navigation =
        GoodsListingEffect.Navigation.ToCustomQtyBottomSheet(params)
}
