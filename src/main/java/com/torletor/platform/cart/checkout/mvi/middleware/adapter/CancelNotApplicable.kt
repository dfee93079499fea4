/*
 * Answers false for every checkout state, whatever the state holds, so it never reports a match.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal class CancelNotApplicable : (CheckoutState) -> Boolean {
    override fun invoke(state: CheckoutState): Boolean = false
}
