/*
 * Wraps the finished custom quantity parameters in the effect that opens the custom quantity
 * bottom sheet.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

class AlsoBuyParamsMapper : (CustomQtyParams) -> GoodsDetailsEffect.ToCustomQtyBottomSheet {

    override fun invoke(params: CustomQtyParams): GoodsDetailsEffect.ToCustomQtyBottomSheet {
        // The params are passed through unchanged.
        return GoodsDetailsEffect.ToCustomQtyBottomSheet(params)
    }
}
