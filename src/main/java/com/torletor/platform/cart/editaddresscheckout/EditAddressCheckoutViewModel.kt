/*
 * Exposes the interactor's state and side-effect flows directly and forwards every dispatched
 * effect to it. The view model itself adds only lifecycle ownership. stateFlow carries the raw MVI
 * state, and stateToViewStateMapper is exposed without being applied here.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.lifecycle.ViewModel

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutInteractor
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class EditAddressCheckoutViewModel(
    val interactor: EditAddressCheckoutInteractor,
    val stateToViewStateMapper: EditAddressCheckoutStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<EditAddressCheckoutState> = interactor.stateFlow
    val sideEffectFlow: MutableSharedFlow<EditAddressCheckoutEffect.Checkout.SideEffect> = interactor.sideEffectsFlow

    fun dispatch(effect: EditAddressCheckoutEffect) = interactor.effect(effect)

    /**
     * Cancelling the interactor's coroutines before super.onCleared() stops its work once the view
     * model is discarded.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }

}
