/*
 * Forwards each LifecycleState it receives to viewModel.interactor as an OnLifecycleChanged
 * effect. ScreenBackgroundLambda remembers one instance and hands it to LifecycleObserver.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.view.state.LifecycleState

class LifecycleChangedLambda(private val viewModel: GoodsSubCategoriesViewModel) :
    Function1<LifecycleState, Unit> {
    override fun invoke(state: LifecycleState) {
        viewModel.interactor.effect(GoodsSubCategoriesEffect.OnLifecycleChanged(state))
    }
}
