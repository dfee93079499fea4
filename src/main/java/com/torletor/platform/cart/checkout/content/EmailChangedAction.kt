/*
 * Passes each typed email string, unchanged, to the callback as an email-changed effect of the
 * email receipt group.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

private class EmailChangedAction(
    private val function: (CheckoutEffect) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(email: String) {
        function(CheckoutEffect.EmailReceipt.EmailChanged(email))
    }
}
