/*
 * Callable that sends the Forward navigation effect through onNavigate unless the constructor flag
 * or the view state blocks navigation.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.BottomButtonsViewState

class ForwardNavigationAction(
    private val state: BottomButtonsViewState,
    private val onNavigate: (CheckoutEffect.SwitchStep.Navigation) -> Unit,
    private val isBlocked: Boolean
) : () -> Unit {
    override fun invoke() {
        // A loading forward button does not stop this, unlike the backward action.
        if (!isBlocked && !state.isNavigationBlocked) {
            onNavigate(CheckoutEffect.SwitchStep.Navigation.Forward)
        }
    }
}
