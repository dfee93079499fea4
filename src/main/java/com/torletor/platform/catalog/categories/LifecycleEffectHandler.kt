/*
 * Reports each lifecycle state to the model's interactor as OnLifecycleChanged; on PAUSED it then
 * also sends SendVisibleItemsAnalytics, always after the lifecycle change has been reported.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.view.state.LifecycleState

class LifecycleEffectHandler(
    private val model: GoodsCategoriesViewModel
) : (LifecycleState) -> Unit {
    override fun invoke(state: LifecycleState) {
        model.interactor.effect(GoodsCategoriesEffect.OnLifecycleChanged(state))
        if (state == LifecycleState.PAUSED) {
            model.interactor.effect(GoodsCategoriesEffect.SendVisibleItemsAnalytics)
        }
    }
}
