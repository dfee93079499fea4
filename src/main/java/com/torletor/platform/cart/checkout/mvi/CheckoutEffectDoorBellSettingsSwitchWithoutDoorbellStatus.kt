package com.torletor.platform.cart.checkout.mvi

/**
 * The log text keeps the checked flag but drops the DoorBellSettings prefix.
 */
data class CheckoutEffectDoorBellSettingsSwitchWithoutDoorbellStatus(val checked: Boolean) : CheckoutEffect {
    override fun toString(): String = "SwitchWithoutDoorbellStatus(checked=$checked)"
}
