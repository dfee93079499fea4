/*
 * Turns custom quantity parameters into a navigation effect that opens the custom quantity bottom
 * sheet, passing the parameters to it as they are.
 */
package com.lansatec.personalpromo.details.mvi.middleware.adapter

import com.lansatec.personalpromo.details.mvi.effects.NavigationEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

internal class CustomQuantityEffectMapper :
    (CustomQtyParams) -> NavigationEffect {
    override fun invoke(
        params: CustomQtyParams
    ): NavigationEffect = NavigationEffect.ToCustomQtyBottomSheet(params)
}
