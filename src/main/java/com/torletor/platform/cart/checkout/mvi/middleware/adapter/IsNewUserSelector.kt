package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutState

/**
 * Returns the state's isNewUser value directly, so a null value is passed through.
 */
internal class IsNewUserSelector : (CheckoutState) -> Boolean? {

    override fun invoke(state: CheckoutState): Boolean? {
        return state.isNewUser
    }
}
