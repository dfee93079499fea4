/*
 * Ties the screen to its interactor and router, passing the interactor's state flow through
 * unchanged and ending the interactor's coroutine work when the view model is cleared.
 */
package com.torletor.platform.cart.can.not.edit.again

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.can.not.edit.again.mvi.CanNotEditAgainInteractor
import com.torletor.platform.cart.can.not.edit.again.mvi.CanNotEditAgainState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class CanNotEditAgainViewModel(
    val interactor: CanNotEditAgainInteractor,
    val router: Router,
    mapper: CanNotEditAgainStateToViewStateMapper
) : ViewModel() {
    val stateFlow: StateFlow<CanNotEditAgainState> = interactor.stateFlow

    override fun onCleared() {
        // The cancel extension from kotlinx.coroutines stops the interactor's coroutines before
        // the base class finishes clearing.
        interactor.cancel()

        super.onCleared()
    }
}
