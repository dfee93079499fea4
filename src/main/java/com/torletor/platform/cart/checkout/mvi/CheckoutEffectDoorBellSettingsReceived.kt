package com.torletor.platform.cart.checkout.mvi

/**
 * This is a data class, so receiving the same checked value twice yields equal effects.
 */
data class CheckoutEffectDoorBellSettingsReceived(val checked: Boolean) : CheckoutEffect {
    override fun toString(): String = "Received(checked=$checked)"
}
