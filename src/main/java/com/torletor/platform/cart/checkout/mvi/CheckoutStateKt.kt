/*
 * Helpers for the checkout step order and for deciding when step navigation is blocked.
 */
@file:JvmName("CheckoutStateKt")

package com.torletor.platform.cart.checkout.mvi

import com.torletor.platform.cart.checkout.CheckoutStep

val BLOCKING_BOTTOM_SHEET_STATES = setOf(
    CheckoutState.BottomSheetDataState.CART_CHANGES_SUM,
    CheckoutState.BottomSheetDataState.NO_PLANNED_INTERVALS_INFO
)

/**
 * SETTINGS comes first only when it is supported; the other three steps keep a fixed order.
 */
fun getCheckoutSteps(isSettingsStepSupported: Boolean): List<CheckoutStep> = if (isSettingsStepSupported) {
    listOf(
        CheckoutStep.SETTINGS,
        CheckoutStep.ADDRESS_AND_TIME,
        CheckoutStep.PAYMENT,
        CheckoutStep.SUMMARY
    )
} else {
    listOf(
        CheckoutStep.ADDRESS_AND_TIME,
        CheckoutStep.PAYMENT,
        CheckoutStep.SUMMARY
    )
}

fun getPreviousSteps(step: CheckoutStep, isSettingsStepSupported: Boolean): List<CheckoutStep> {
    val steps = getCheckoutSteps(isSettingsStepSupported)

    val currentStepIndex = steps.indexOf(step)

    // The result includes the current step, so PAYMENT with settings gives SETTINGS,
    // ADDRESS_AND_TIME, PAYMENT. A step missing from the list gives index -1 and an empty result.
    return steps.filterIndexed { index, _ -> index <= currentStepIndex }
}

fun CheckoutState.hasBlockingBottomSheet(): Boolean =
    isShowBottomSheet && bottomSheetDataState in BLOCKING_BOTTOM_SHEET_STATES

/**
 * Navigation is blocked while loading, while awaiting a pickup switch result, or while a blocking
 * bottom sheet is shown.
 */
fun CheckoutState.shouldBlockStepNavigation(): Boolean =
    isLoading || pickupMyselfState.isAwaitingSwitchResult || hasBlockingBottomSheet()
