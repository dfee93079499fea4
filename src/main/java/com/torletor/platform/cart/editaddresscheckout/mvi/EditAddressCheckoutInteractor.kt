package com.torletor.platform.cart.editaddresscheckout.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.flow.MutableSharedFlow

internal interface EditAddressCheckoutInteractor :
    Model<EditAddressCheckoutState, EditAddressCheckoutEffect> {
    /**
     * Mutable, so any holder of the interactor can also emit checkout side effects.
     */
    val sideEffectsFlow: MutableSharedFlow<EditAddressCheckoutEffect.Checkout.SideEffect>
}
