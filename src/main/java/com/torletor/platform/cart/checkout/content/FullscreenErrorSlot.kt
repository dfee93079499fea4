/*
 * Wraps the full-screen error view in a composable lambda, giving it the whole checkout view state
 * and routing its effects to executeIntent.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.Composable

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew

@Composable
private fun FullscreenErrorSlot(
    viewState: CheckoutViewStateNew,
    executeIntent: (CheckoutEffect) -> Unit
): @Composable () -> Unit = {
    FullscreenError(
        state = viewState,
        onEffect = executeIntent
    )
}
