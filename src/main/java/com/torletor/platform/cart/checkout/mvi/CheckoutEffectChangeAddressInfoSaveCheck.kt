package com.torletor.platform.cart.checkout.mvi

import com.torletor.platform.cart.checkout.CheckoutStep

/**
 * This is a data class, so two checks for the same step are equal.
 */
data class CheckoutEffectChangeAddressInfoSaveCheck(val step: CheckoutStep) : CheckoutEffect.ChangeAddressInfo {
    override fun toString(): String = "Check(step=$step)"
}
