package com.torletor.platform.cart.checkout.mvi

import com.torletor.platform.cart.checkout.CheckoutStep

/**
 * This is a data class, so two changes to the same step are equal.
 */
data class CheckoutEffectSwitchStepChangeStep(val step: CheckoutStep) : CheckoutEffect {
    override fun toString(): String = "ChangeStep(step=$step)"
}
