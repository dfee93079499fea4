/*
 * Holds the error screen's interactor and view-state mapper, and republishes the interactor's
 * state flow.
 */
package com.lansatec.core.error.android.error

import androidx.lifecycle.ViewModel

import com.lansatec.core.error.android.mvi.ErrorScreenInteractor
import com.lansatec.core.error.android.mvi.ErrorScreenState

import kotlinx.coroutines.flow.StateFlow

internal class ErrorScreenViewModel(
    val interactor: ErrorScreenInteractor,
    val stateToViewStateMapper: (ErrorScreenState) -> ErrorScreenViewState
) : ViewModel() {

    /**
     * The same flow instance as the interactor's; the mapper is not applied to it here.
     */
    val stateFlow: StateFlow<ErrorScreenState> = interactor.stateFlow
}
