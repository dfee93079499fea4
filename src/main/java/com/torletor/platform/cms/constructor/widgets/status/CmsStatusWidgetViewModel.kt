/*
 * Turns the interactor's status widget state into view states for the UI. The mapper runs once on
 * the current state to give an immediate value, then on every later emission on the io dispatcher.
 * The interactor is cancelled when the view model is cleared.
 */
package com.torletor.platform.cms.constructor.widgets.status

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

internal class CmsStatusWidgetViewModel(
    private val interactor: CmsStatusWidgetInteractor,
    private val dispatchers: AppDispatchers,
    mapper: CmsStatusWidgetViewStateMapper
) : ViewModel() {

    private val stateFlow: StateFlow<CmsStatusWidgetState> = interactor.stateFlow

    /**
     * Computed at construction, so the UI has a view state before any collection starts; it also
     * seeds stateIn below.
     */
    val initialState: CmsBaseWidgetViewState<Status> = mapper(stateFlow.value)

    /**
     * SharingStarted.Lazily begins collecting at the first subscriber and keeps collecting until
     * viewModelScope ends.
     */
    val viewStateFlow = stateFlow
        .map(mapper)
        .flowOn(dispatchers.io)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = initialState
        )

    override fun onCleared() {
        // The interactor is a CoroutineScope, since cancel comes from kotlinx.coroutines, so this
        // stops its own coroutines.
        interactor.cancel()
        super.onCleared()
    }
}
