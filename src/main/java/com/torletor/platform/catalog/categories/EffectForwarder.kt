/*
 * Sends each effect it receives to the view model's interactor, so screens can take a plain
 * (GoodsCategoriesEffect) -> Unit callback.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect

internal class EffectForwarder(
    private val viewModel: GoodsCategoriesViewModel
) : (GoodsCategoriesEffect) -> Unit {

    override fun invoke(effect: GoodsCategoriesEffect) {
        viewModel.interactor.effect(effect)
    }
}
