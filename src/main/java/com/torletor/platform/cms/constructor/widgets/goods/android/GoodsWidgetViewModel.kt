/*
 * Holds a goods widget interactor for the lifetime of a screen and exposes its state both raw and
 * mapped to a view state for rendering; clearing the ViewModel cancels the interactor.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.GoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetInteractor
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class GoodsWidgetViewModel<
    W : CmsConstructorWidget.GoodsWidget,
    SpecificEffect,
    SpecificState,
    ViewState : GoodsWidgetContentViewState,
    >(
    val interactor: GoodsWidgetInteractor<W, SpecificEffect, SpecificState>,
    dispatchers: AppDispatchers,
    mapper: GoodsWidgetViewStateMapper<W, SpecificState, ViewState>,
) : ViewModel() {

    val stateFlow: StateFlow<GoodsWidgetState<W, SpecificState>> = interactor.stateFlow

    /**
     * Mapping runs on the io dispatcher. Lazily starts collecting at the first subscriber and
     * keeps collecting until viewModelScope ends. The initial value is mapped synchronously from
     * stateFlow.value at construction, so the first read is already a real view state.
     */
    val viewStateFlow: StateFlow<CmsBaseWidgetViewState<ViewState>> = stateFlow.map {
        mapper.map(it)
    }.flowOn(dispatchers.io).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = mapper.map(stateFlow.value)
    )

    override fun onCleared() {
        // Cancels the interactor's coroutines before the base cleanup, so its work stops together
        // with the ViewModel.
        interactor.cancel()
        super.onCleared()
    }
}
