/*
 * Exposes the interactor's state and maps each value to a view state on the io dispatcher.
 * initialState is computed once at construction so stateIn has a first value. Clearing the
 * ViewModel cancels the interactor.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class CmsComboCarouselWidgetViewModel(
    val interactor: CmsComboCarouselWidgetInteractor,
    val dispatchers: AppDispatchers,
    mapper: CmsComboCarouselWidgetViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<CmsComboCarouselWidgetState> = interactor.stateFlow

    /**
     * The mapper runs synchronously on the constructing thread against the current state value.
     */
    val initialState = mapper(stateFlow.value)

    /**
     * With Lazily, mapping starts on the first subscriber and continues until viewModelScope is
     * cancelled.
     */
    val viewStateFlow = stateFlow
        .map { mapper(it) }
        .flowOn(dispatchers.io)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialState
        )

    override fun onCleared() {
        // The interactor is cancelled first, and then the base class finishes clearing.
        interactor.cancel()
        super.onCleared()
    }
}
