package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

/**
 * Sends the visible-item effect of each goods id it is given to the screen's effect listener.
 */
class FdVisibleItemLambda(val onEffect: (GoodsCategoriesEffect) -> Unit) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onEffect(GoodsCategoriesEffect.SelectionCarousel.FdVisibleItem(p1))
    }
}
