/*
 * Turns the interactor's state into a header view state and keeps the interactor alive only as
 * long as this view model. Mapping runs on the io dispatcher.
 */
package com.torletor.platform.cms.constructor.widgets.header

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class CmsHeaderWidgetViewModel(
    private val interactor: CmsHeaderWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: CmsHeaderWidgetViewStateMapper,
) : ViewModel() {

    val stateFlow = interactor.stateFlow

    /**
     * Mapped once, synchronously, so the view state is valid before the mapped flow first emits.
     */
    private val initialState =
        mapper(stateFlow.value)

    /**
     * Lazily starts the mapping on the first collector and keeps it running until viewModelScope
     * ends.
     */
    val viewStateFlow =
        stateFlow
            .map(mapper)
            .flowOn(dispatchers.io)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = initialState,
            )

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
