/*
 * Immutable state for forward and backward buttons: their texts, visibility and loading flags, and
 * whether navigation is blocked.
 */
package com.torletor.platform.cart.checkout.viewstate

import com.torletor.platform.cart.checkout.CheckoutStep

/**
 * Omitted arguments default to step ADDRESS_AND_TIME and null event names.
 */
data class BottomButtonsViewState(
    val isForwardButtonLoading: Boolean,
    val isButtonsVisible: Boolean,
    val forwardButtonText: String,
    val backwardButtonText: String,
    val showBackwardButton: Boolean,
    val isBackwardButtonLoading: Boolean,
    val loadingButtonWithShimmer: Boolean,
    val isNavigationBlocked: Boolean,
    val currentStep: CheckoutStep = CheckoutStep.ADDRESS_AND_TIME,
    val backwardEventButtonName: String? = null,
    val forwardEventButtonName: String? = null
)
