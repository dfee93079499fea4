package com.torletor.platform.cart.checkout.mvi

import com.torletor.platform.cart.checkout.CheckoutStep

/**
 * The interface is sealed, so an exhaustive when over navigation effects must handle Select,
 * Forward and Backward.
 */
sealed interface CheckoutEffectSwitchStepNavigation : CheckoutEffect {

    data class Select(val step: CheckoutStep, val isManualInput: Boolean) : CheckoutEffectSwitchStepNavigation {
        override fun toString(): String = "Select(step=$step, isManualInput=$isManualInput)"
    }

    /**
     * Forward and Backward carry no data, and equality is by type alone.
     */
    object Forward : CheckoutEffectSwitchStepNavigation {
        override fun equals(other: Any?): Boolean = this === other || other is Forward

        override fun hashCode(): Int = 1533033068

        override fun toString(): String = "Forward"
    }

    object Backward : CheckoutEffectSwitchStepNavigation {
        override fun equals(other: Any?): Boolean = this === other || other is Backward

        override fun hashCode(): Int = 1918048540

        override fun toString(): String = "Backward"
    }
}
