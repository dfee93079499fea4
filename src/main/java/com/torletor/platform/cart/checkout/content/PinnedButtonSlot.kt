/*
 * Wraps the pinned checkout button in a composable lambda, passing its button view state and the
 * intent callback through unchanged.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutButtonViewState

@Composable
private fun PinnedButtonSlot(
    viewState: CheckoutButtonViewState,
    executeIntent: (CheckoutEffect) -> Unit
): @Composable () -> Unit = {
    PinnedCheckoutButton(viewState, executeIntent)
}
