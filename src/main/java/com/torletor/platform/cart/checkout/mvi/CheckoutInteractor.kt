/*
 * Contract for the checkout model: it takes CheckoutEffect input, exposes CheckoutState, acts as a
 * coroutine scope and shares a side-effect flow.
 */
package com.torletor.platform.cart.checkout.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.MutableSharedFlow

interface CheckoutInteractor : Model<CheckoutState, CheckoutEffect>, CoroutineScope {
    val sideEffectsFlow: MutableSharedFlow<CheckoutEffect.SideEffect>
}
