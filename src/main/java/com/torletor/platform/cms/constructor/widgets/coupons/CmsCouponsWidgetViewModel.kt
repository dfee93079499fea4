/*
 * Connects the coupons interactor to the UI. It exposes the interactor's state, maps each state to
 * a view state on the io dispatcher, and forwards UI effects to the interactor. When cleared, it
 * cancels the interactor.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class CmsCouponsWidgetViewModel(
    val interactor: CmsCouponsWidgetInteractor,
    val dispatchers: AppDispatchers,
    mapper: CouponsWidgetViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<CmsCouponsWidgetState> = interactor.stateFlow

    /**
     * Initial value, that will be used before Dispatchers.IO suspension in flow's collector.
     */
    val initialState: CmsBaseWidgetViewState<CouponsWidgetContentViewState> = mapper(stateFlow.value)

    /**
     * Mapping runs off the caller's dispatcher. SharingStarted.Lazily starts collecting at the
     * first subscriber and keeps going until viewModelScope ends, and initialState fills the gap
     * before the first mapped value.
     */
    val viewStateFlow = stateFlow
        .map { mapper(it) }
        .flowOn(dispatchers.io)
        .stateIn(viewModelScope, SharingStarted.Lazily, initialState)

    fun effect(effect: CmsCouponsWidgetEffect) {
        interactor.effect(effect)
    }

    override fun onCleared() {
        // The interactor is cancelled as a coroutine scope, which stops its coroutines once this
        // view model is cleared.
        interactor.cancel()
        super.onCleared()
    }
}
