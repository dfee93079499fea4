/*
 * Returns false for every checkout state; the state argument is never read.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal class DisabledFlag : (CheckoutState) -> Boolean {

    override fun invoke(state: CheckoutState): Boolean {
        return false
    }
}
