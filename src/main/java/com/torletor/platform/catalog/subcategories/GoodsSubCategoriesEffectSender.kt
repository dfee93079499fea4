/*
 * Forwards each effect it is invoked with straight to the given view model's interactor.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

internal class GoodsSubCategoriesEffectSender(
    private val receiver: GoodsSubCategoriesViewModel,
) : (GoodsSubCategoriesEffect) -> Unit {
    override fun invoke(effect: GoodsSubCategoriesEffect) = receiver.interactor.effect(effect)
}
