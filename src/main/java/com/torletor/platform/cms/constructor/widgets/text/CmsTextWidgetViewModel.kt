/*
 * Turns the interactor's widget state into UI view states. Each state is mapped on the io
 * dispatcher and shared in viewModelScope, starting only when the first collector arrives. The
 * interactor is cancelled when the view model is cleared.
 */
package com.torletor.platform.cms.constructor.widgets.text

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

class CmsTextWidgetViewModel(
    val interactor: CmsTextWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: CmsTextWidgetViewStateMapper,
) : ViewModel() {

    private val stateFlow: StateFlow<CmsTextWidgetState> = interactor.stateFlow

    /**
     * Mapped once at construction, so viewStateFlow already holds a value before any collector
     * subscribes or the io mapping runs.
     */
    private val initialState: CmsBaseWidgetViewState<TextUi> =
        mapper(stateFlow.value)

    val viewStateFlow: StateFlow<CmsBaseWidgetViewState<TextUi>> = stateFlow
        .map(mapper::invoke)
        .flowOn(dispatchers.io)
        .stateIn(viewModelScope, SharingStarted.Lazily, initialState)

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
