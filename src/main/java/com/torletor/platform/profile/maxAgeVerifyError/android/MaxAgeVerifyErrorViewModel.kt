/*
 * Exposes the model's state to the UI and owns the model's coroutine scope, which it cancels when
 * the ViewModel is cleared.
 */
package com.torletor.platform.profile.maxAgeVerifyError.android

import androidx.lifecycle.ViewModel
import com.torletor.platform.profile.maxAgeVerifyError.MaxAgeVerifyErrorState
import com.torletor.platform.profile.maxAgeVerifyError.mvi.MaxAgeVerifyErrorInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class MaxAgeVerifyErrorViewModel(
    val interactor: MaxAgeVerifyErrorInteractor,
    val stateToViewStateMapper: MaxAgeVerifyErrorStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<MaxAgeVerifyErrorState> = interactor.stateFlow

    /**
     * The cast relies on the interactor also being a CoroutineScope, as MaxAgeVerifyErrorModel is,
     * and cancelling it stops the store's work.
     */
    override fun onCleared() {
        (interactor as CoroutineScope).cancel()
        super.onCleared()
    }
}
