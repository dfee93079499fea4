/*
 * Exposes the interactor's state flow and, on confirm, navigates the router to the catalog;
 * clearing the view model cancels the interactor's coroutine scope.
 */
package com.torletor.platform.cart.can.not.delete

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.can.not.delete.mvi.CanNotDeleteInteractor
import com.torletor.platform.cart.can.not.delete.mvi.CanNotDeleteState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class CanNotDeleteViewModel(
    private val interactor: CanNotDeleteInteractor,
    val router: Router,
    mapper: CanNotDeleteStateToViewStateMapper
) : ViewModel() {
    val stateFlow: StateFlow<CanNotDeleteState> = interactor.stateFlow

    fun confirm() {
        // Tags the catalog command with the delete-last-item popup as its source argument.
        router.navigate(CartCommand.OpenCatalog(CanNotDeleteSourceArguments.POPUP_DELETE_LAST_ITEM))
    }

    override fun onCleared() {
        // The interactor is itself a CoroutineScope, so this cancels its coroutines before the
        // base class clears.
        interactor.cancel()
        super.onCleared()
    }
}
