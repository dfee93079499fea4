package com.torletor.uikit.components.productpreview.horizontal

import androidx.constraintlayout.compose.ConstrainScope

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.customqty.CustomQtyParams

// Variant 0 pins the element to the parent's top, start and bottom;
// any other variant maps custom quantity params to the bottom sheet navigation effect.
private class ConstrainToParentOrNavigateLambda(private val variant: Int) : (Any?) -> Any {
    /**
     * The argument type must match the variant: variant 0 expects ConstrainScope, others
     * CustomQtyParams; a mismatch throws ClassCastException.
     */
    override operator fun invoke(it: Any?): Any = when (variant) {
        0 -> {
            it as ConstrainScope
            it.top.linkTo(anchor = it.parent.top)

            it.start.linkTo(anchor = it.parent.start)

            it.bottom.linkTo(anchor = it.parent.bottom)
            // Unit is returned explicitly because the declared result type is Any.
            Unit
        }
        else -> GoodsSearchEffect.Navigate.ToCustomQtyBottomSheet(it as CustomQtyParams)
    }
}
