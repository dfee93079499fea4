/*
 * Pairs one CheckoutStep with whether it is current and whether it is completed.
 */
package com.torletor.platform.cart.checkout.viewstate

import com.torletor.platform.cart.checkout.CheckoutStep

data class CheckoutStepViewState(
    val step: CheckoutStep,
    val isCurrent: Boolean,
    val isCompleted: Boolean
)
