/*
 * Bundles the blocked flag, bottom button view state and effect callback, so that calling it
 * inside composition draws BottomNavigationButtons with those three values unchanged.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.BottomButtonsViewState

class BottomNavigationButtonsContentCopy(
    private val isBlocked: Boolean,
    private val state: BottomButtonsViewState,
    private val onNavigate: (CheckoutEffect) -> Unit,
) {
    @Composable
    operator fun invoke() {
        BottomNavigationButtons(isBlocked, state, onNavigate)
    }
}
