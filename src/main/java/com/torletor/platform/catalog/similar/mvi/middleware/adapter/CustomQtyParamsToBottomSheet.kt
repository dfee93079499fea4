/*
 * Wraps custom-quantity parameters in the navigation effect that opens the custom-quantity bottom
 * sheet.
 */
package com.torletor.platform.catalog.similar.mvi.middleware.adapter

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

public class CustomQtyParamsToBottomSheet : (CustomQtyParams) -> GoodsSimilarEffect {
    override fun invoke(params: CustomQtyParams): GoodsSimilarEffect =
        GoodsSimilarEffect.Navigation.ToCustomQtyBottomSheet(params)
}
