/*
 * Holds the order checklist interactor and exposes its state flow and the state-to-view-state
 * mapper to the UI. Clearing the view model cancels the interactor.
 */
package com.torletor.platform.cart.orderchecklist

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.orderchecklist.mvi.OrderChecklistInteractor
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel

class OrderChecklistViewModel(
    val interactor: OrderChecklistInteractor,
    router: Router,
    stateToViewStateMapper: OrderChecklistStateToViewStateMapper,
) : ViewModel() {

    val stateFlow = interactor.stateFlow

    val stateToViewStateMapper = stateToViewStateMapper

    override fun onCleared() {
        // The interactor is a CoroutineScope, so this stops its coroutines when the view model is
        // cleared.
        interactor.cancel()
        super.onCleared()
    }
}
