/*
 * Builds GoodsWidgetViewModel instances for ViewModelProvider. Each create call gets a fresh
 * interactor from the supplied function, while the dispatchers and mapper are shared.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetInteractor

class GoodsWidgetViewModelFactory<
    W : CmsConstructorWidget.GoodsWidget,
    SpecificEffect,
    SpecificState,
    ViewState : GoodsWidgetContentViewState,
    >(
    val interactor: () -> GoodsWidgetInteractor<W, SpecificEffect, SpecificState>,
    val dispatchers: AppDispatchers,
    val stateToViewStateMapper: GoodsWidgetViewStateMapper<W, SpecificState, ViewState>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, so a request for
        // ViewModel yields a GoodsWidgetViewModel.
        return if (modelClass.isAssignableFrom(GoodsWidgetViewModel::class.java)) {
            // The unchecked cast to T below relies on this branch having passed the type check.
            checkNotNull(
                modelClass.cast(
                    GoodsWidgetViewModel(
                        interactor(),
                        dispatchers,
                        stateToViewStateMapper
                    )
                )
            )
        } else {
            // Any other requested class fails here, and the message names that class.
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
