/*
 * Reads the new-user flag straight from checkout state, wrapped as a state-to-boolean function.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal class IsNewUserSelector : (CheckoutState) -> Boolean {

    override fun invoke(state: CheckoutState): Boolean {
        return state.isNewUser
    }
}
