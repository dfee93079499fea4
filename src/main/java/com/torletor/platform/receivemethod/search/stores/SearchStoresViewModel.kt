/*
 * Exposes the interactor's raw state flow and forwards effects to it, leaving view-state mapping
 * to whoever uses the internal mapper. When the view model is cleared, the interactor is cancelled
 * before the ViewModel clean-up runs.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class SearchStoresViewModel(
    val interactor: SearchStoresInteractor,
    internal val stateToViewStateMapper: SearchStoresStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<SearchStoresState> = interactor.stateFlow

    fun effect(effect: SearchStoresEffect) = interactor.effect(effect)

    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
