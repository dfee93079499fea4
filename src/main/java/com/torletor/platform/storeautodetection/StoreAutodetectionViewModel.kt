/*
 * Bridges the interactor to the UI: interactor state is mapped to view states on the io dispatcher
 * and held as a StateFlow in viewModelScope, and clearing the view model cancels the interactor's
 * coroutines.
 */
package com.torletor.platform.storeautodetection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.coroutine.android.mapWithDistinct
import com.torletor.platform.storeautodetection.mvi.StoreAutodetectionInteractor
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

internal class StoreAutodetectionViewModel(
    val interactor: StoreAutodetectionInteractor,
    dispatchers: AppDispatchers,
    mapper: StoreAutodetectionStateToViewStateMapper,
) : ViewModel() {

    /**
     * Collection starts with the first subscriber and then runs until viewModelScope is cancelled;
     * the initial value is mapped synchronously from the interactor's current state, so readers
     * see real data rather than the defaults.
     */
    val viewStateFlow = interactor.stateFlow
        .mapWithDistinct(mapper)
        .flowOn(dispatchers.io)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = mapper(interactor.stateFlow.value),
        )

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
