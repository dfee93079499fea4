/*
 * Callable that sends the Backward navigation effect through onNavigate when invoked, unless
 * something blocks navigation.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.BottomButtonsViewState

class BackwardNavigationAction(
    private val state: BottomButtonsViewState,
    private val onNavigate: (CheckoutEffect.SwitchStep.Navigation) -> Unit,
    private val isBlocked: Boolean
) : () -> Unit {
    override fun invoke() {
        // Unlike the forward action, a loading forward button also suppresses going back.
        if (!state.isForwardButtonLoading && !state.isNavigationBlocked && !isBlocked) {
            onNavigate(CheckoutEffect.SwitchStep.Navigation.Backward)
        }
    }
}
