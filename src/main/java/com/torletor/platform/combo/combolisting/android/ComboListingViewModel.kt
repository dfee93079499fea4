/*
 * Holds the combo listing interactor and exposes its states as view states. Each state is mapped
 * on the io dispatcher and shared as a StateFlow, and the interactor's coroutine scope is
 * cancelled when the view model is cleared.
 */
package com.torletor.platform.combo.combolisting.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.combo.combolisting.ComboListingComponent
import com.torletor.platform.combo.combolisting.mvi.ComboListingInteractor
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

public class ComboListingViewModel internal constructor(
    internal val interactor: ComboListingInteractor,
    private val dispatchers: AppDispatchers,
    viewStateMapper: ComboListingStateToViewStateMapper
) : ViewModel(), ComboListingComponent.ViewModel {

    internal val viewStateFlow = run {
        // Mapping the current state right away gives the StateFlow a correct first value before
        // upstream collection starts.
        val mappedState = viewStateMapper(interactor.stateFlow.value)
        interactor.stateFlow.map {
            viewStateMapper(it)
        }.flowOn(dispatchers.io)
            .stateIn(viewModelScope, SharingStarted.Lazily, mappedState)
    }

    override fun onCleared() {
        // Cancels the interactor as a CoroutineScope, which stops its work along with the screen.
        interactor.cancel()
        super.onCleared()
    }
}
