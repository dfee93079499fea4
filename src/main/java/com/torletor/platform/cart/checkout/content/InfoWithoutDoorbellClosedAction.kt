/*
 * Sends a bottom sheet state effect with false, then the closed without-doorbell info analytics
 * effect, in that order.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

private class InfoWithoutDoorbellClosedAction(
    private val function: (CheckoutEffect) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        function(CheckoutEffect.BottomSheet.State(false))
        function(CheckoutEffect.Analytics.InfoWithoutDoorbellClosed)
    }
}
