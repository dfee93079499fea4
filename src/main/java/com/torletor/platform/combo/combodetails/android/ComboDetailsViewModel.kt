/*
 * View model that bridges the interactor's state flow to Compose. Each emitted state is mapped to
 * a view state and stored in a Compose State that the UI reads. The interactor is cancelled when
 * the view model is cleared.
 */
package com.torletor.platform.combo.combodetails.android

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torletor.platform.combo.combodetails.ComboDetailsComponent
import com.torletor.platform.combo.combodetails.android.mapper.ComboDetailsStateToViewStateMapper
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsInteractor
import com.torletor.platform.combo.combodetails.mvi.ComboDetailsState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ComboDetailsViewModel(
    internal val interactor: ComboDetailsInteractor,
    val stateToViewStateMapper: ComboDetailsStateToViewStateMapper,
) : ViewModel(), ComboDetailsComponent.ViewModel {

    val stateFlow: StateFlow<ComboDetailsState> = interactor.stateFlow

    /**
     * Seeded with the mapped current value so uiState is usable before the collector's first run.
     */
    private val mutableUiState = mutableStateOf(stateToViewStateMapper(stateFlow.value))

    val uiState: State<ComboDetailsViewState> = mutableUiState

    init {
        viewModelScope.launch {
            stateFlow.collect { mutableUiState.value = stateToViewStateMapper(it) }
        }
    }

    override fun onCleared() {
        // Stops the interactor's coroutines; the collector launched in viewModelScope is cancelled
        // separately when the view model is cleared.
        interactor.cancel()
        super.onCleared()
    }
}
