/*
 * Wraps custom quantity params in the effect that opens the custom quantity bottom sheet, passing
 * them through unchanged.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

class CustomQuantityRelatedMiddlewareAdapterExternalSyntheticLambda2 : (CustomQtyParams) -> GoodsDetailsEffect {

    override fun invoke(params: CustomQtyParams): GoodsDetailsEffect {
        return GoodsDetailsEffect.ToCustomQtyBottomSheet(params)
    }
}
