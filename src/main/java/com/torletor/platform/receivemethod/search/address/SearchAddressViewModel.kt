/*
 * Exposes the interactor's state flow and forwards UI effects to it, keeping the mapper for the
 * view to use.
 */
package com.torletor.platform.receivemethod.search.address

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class SearchAddressViewModel(
    val interactor: SearchAddressInteractor,
    internal val stateToViewStateMapper: SearchAddressStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<SearchAddressState> = interactor.stateFlow

    fun effect(effect: SearchAddressEffect) = interactor.effect(effect)

    override fun onCleared() {
        // The interactor's coroutine scope is cancelled when the ViewModel is discarded.
        interactor.cancel()
        super.onCleared()
    }
}
