/*
 * Holds the blocked flag, the button view state and the effect callback, and invoking it renders
 * BottomNavigationButtons with exactly those values.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.BottomButtonsViewState

class BottomNavigationButtonsContent(
    private val isBlocked: Boolean,
    private val state: BottomButtonsViewState,
    private val onNavigate: (CheckoutEffect) -> Unit,
) {
    /**
     * Needs a composable caller, since BottomNavigationButtons emits UI.
     */
    @Composable
    operator fun invoke() {
        BottomNavigationButtons(isBlocked, state, onNavigate)
    }
}
