package com.torletor.platform.cart.checkout.mvi

/**
 * The log text drops the class prefix and keeps only the isEnabled flag.
 */
data class CheckoutEffectCanAcceptEarlyChangedByUser(val isEnabled: Boolean) : CheckoutEffect {
    override fun toString(): String = "ChangedByUser(isEnabled=$isEnabled)"
}
