/*
 * Links the interactor's state to the screen and maps the sheet's two outcomes to router commands.
 * Closing navigates Back, and the button navigates to order editing.
 */
package com.torletor.platform.cart.want.to.edit.order

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.want.to.edit.order.mvi.WantToEditOrderInteractor
import com.torletor.platform.cart.want.to.edit.order.mvi.WantToEditOrderState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class WantToEditOrderViewModel(
    private val interactor: WantToEditOrderInteractor,
    internal val router: Router,
    val stateToViewStateMapper: WantToEditOrderStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<WantToEditOrderState> = interactor.stateFlow

    fun onClose() = router.navigate(CartCommand.Back)

    fun onEditClick() = router.navigate(CartCommand.EditOrder())

    /**
     * interactor is a coroutine scope, so cancelling it stops its work once the view model is
     * cleared, before the base cleanup runs.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }
}
