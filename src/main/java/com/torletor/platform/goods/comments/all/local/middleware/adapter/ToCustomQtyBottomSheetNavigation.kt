/*
 * Wraps the custom-quantity params, unchanged, in a ToCustomQtyBottomSheet navigation effect, so
 * navigation is emitted in this screen's effect type.
 */
package com.torletor.platform.goods.comments.all.local.middleware.adapter

import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

class ToCustomQtyBottomSheetNavigation : (CustomQtyParams) -> CommentsAllLocalEffect.Navigation.ToCustomQtyBottomSheet {
    override fun invoke(params: CustomQtyParams) =
        CommentsAllLocalEffect.Navigation.ToCustomQtyBottomSheet(params)
}
