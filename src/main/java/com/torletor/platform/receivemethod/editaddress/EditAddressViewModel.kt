/*
 * Lets the screen observe the interactor's state and sends user effects back to it. The router and
 * mapper are held here as internal properties.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.lifecycle.ViewModel
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel for edit address screen.
 */
class EditAddressViewModel(
    private val interactor: EditAddressInteractor,
    internal val router: Router,
    internal val stateToViewStateMapper: EditAddressStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<EditAddressState> = interactor.stateFlow

    fun effect(effect: EditAddressEffect) = interactor.effect(effect)

    override fun onCleared() {
        // Cancels the interactor's coroutine scope before the base cleanup, so its work stops when
        // the screen's ViewModel is cleared.
        interactor.cancel()

        super.onCleared()
    }
}
