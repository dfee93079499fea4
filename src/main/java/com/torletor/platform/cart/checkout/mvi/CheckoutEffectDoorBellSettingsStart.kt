package com.torletor.platform.cart.checkout.mvi

/**
 * equals matches by type, so any reference to this singleton compares equal.
 */
object CheckoutEffectDoorBellSettingsStart : CheckoutEffect {
    override fun equals(other: Any?): Boolean = this === other || other is CheckoutEffectDoorBellSettingsStart

    override fun hashCode(): Int = -1751467691

    override fun toString(): String = "Start"
}
