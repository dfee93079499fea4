/*
 * Wraps custom quantity parameters unchanged in the navigation effect that opens the custom
 * quantity bottom sheet.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

class CustomQtyBottomSheetMapper : (CustomQtyParams) -> GoodsListingEffect.Navigation.ToCustomQtyBottomSheet {

    override fun invoke(params: CustomQtyParams): GoodsListingEffect.Navigation.ToCustomQtyBottomSheet = GoodsListingEffect.Navigation.ToCustomQtyBottomSheet(params)
}
