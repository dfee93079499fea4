/*
 * Emits the checkout show-comments bottom sheet effect, rather than a rate-order intent, to the
 * given effect sink.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

internal class ShowCommentsAction(
    private val function: (CheckoutEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        function(CheckoutEffect.BottomSheet.ShowComments)
    }
}
