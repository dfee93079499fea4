/*
 * Builds the same kind of lambda as FullscreenErrorSlot: the full-screen error receives the entire
 * view state and sends its effects to executeIntent.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew

@Composable
private fun FullscreenErrorSlotAlt(
    viewState: CheckoutViewStateNew,
    executeIntent: (CheckoutEffect) -> Unit
): @Composable () -> Unit = {
    FullscreenError(
        state = viewState,
        onEffect = executeIntent
    )
}
