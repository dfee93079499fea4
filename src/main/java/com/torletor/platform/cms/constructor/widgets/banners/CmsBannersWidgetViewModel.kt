/*
 * Exposes the interactor's state to the UI as view state, passing each state through the mapper,
 * and forwards UI effects back to the interactor.
 */
package com.torletor.platform.cms.constructor.widgets.banners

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

class CmsBannersWidgetViewModel(
    private val interactor: CmsBannersWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: BannersWidgetViewStateMapper
) : ViewModel() {

    private val stateFlow = interactor.stateFlow

    /**
     * Mapped at once from the current value, so the view state has content before the mapping flow
     * first emits.
     */
    private val initialState = mapper(stateFlow.value)

    /**
     * Lazily starts collecting on the first subscriber and keeps collecting until the view model's
     * scope ends; mapping runs on the io dispatcher.
     */
    val viewStateFlow: StateFlow<CmsBaseWidgetViewState<BannersWidgetContentViewState>> =
        stateFlow
            .map { mapper(it) }
            .flowOn(dispatchers.io)
            .stateIn(viewModelScope, SharingStarted.Lazily, initialState)

    fun effect(effect: CmsBannersWidgetEffect) = interactor.effect(effect)

    override fun onCleared() {
        // Stops the interactor's coroutine work together with the view model, before the base
        // cleanup.
        interactor.cancel()
        super.onCleared()
    }
}
