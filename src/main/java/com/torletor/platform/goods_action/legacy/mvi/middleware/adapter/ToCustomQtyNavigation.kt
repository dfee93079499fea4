/*
 * Turns custom-quantity params into the ToCustomQtyBottomSheet navigation effect, passing the
 * params through unchanged; it keeps no state between calls.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware.adapter

import com.torletor.platform.goods.entity.customqty.CustomQtyParams
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect

internal class ToCustomQtyNavigation : (CustomQtyParams) -> ActionDetailEffect.Navigation.ToCustomQtyBottomSheet {
    override fun invoke(params: CustomQtyParams): ActionDetailEffect.Navigation.ToCustomQtyBottomSheet {
        return ActionDetailEffect.Navigation.ToCustomQtyBottomSheet(params)
    }
}
