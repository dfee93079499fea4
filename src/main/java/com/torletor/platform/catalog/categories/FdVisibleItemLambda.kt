package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

/**
 * Holds no state, so one instance can serve every caller.
 */
class FdVisibleItemLambda : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // The effect is only created here; it is not dispatched anywhere.
        GoodsCategoriesEffect.SelectionCarousel.FdVisibleItem(p1)
    }
}
