/*
 * Maps custom-quantity parameters to the navigation effect that opens the custom-quantity bottom
 * sheet, passing the parameters through as they are.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

class ToCustomQtyBottomSheetMapper : (CustomQtyParams) -> CartFinishEffect.Navigation {
    override operator fun invoke(
        params: CustomQtyParams
    ): CartFinishEffect.Navigation = CartFinishEffect.Navigation.ToCustomQtyBottomSheet(
        params = params
    )
}
