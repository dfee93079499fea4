/*
 * Declares the model contract for the edit-address checkout screen: state and effects, a coroutine
 * scope, and an exposed side-effect stream.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

interface EditAddressCheckoutInteractor :
    Model<EditAddressCheckoutState, EditAddressCheckoutEffect>, CoroutineScope {
    val sideEffectsFlow: MutableSharedFlow<EditAddressCheckoutEffect.Checkout.SideEffect>
}
