package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.mvi.getCheckoutSteps
import com.torletor.platform.cart.checkout.mvi.shouldBlockStepNavigation
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.toggle.ExpWithoutADoorbellType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Middleware that handles navigation between checkout steps.
 * It observes navigation intents and orchestrates a sequence of checks and side effects
 * before finally dispatching an action to change the current step.
 */
internal class StepsNavigationMiddleware(
    private val analytics: CartAnalytics,
) : Middleware {

    /**
     * flatMapLatest cancels the pending checks of an earlier navigation when a new one arrives, so
     * only the latest intent can emit ChangeStep.
     */
    override fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>,
    ): Flow<CheckoutEffect> = effects
        .filterIsInstance<CheckoutEffect.SwitchStep.Navigation>()
        .flatMapLatest { navigation ->
            flow {
                // State is read once per navigation; every later check uses this snapshot, not
                // updates that arrive meanwhile.
                val state = states.first()
                val supportsCheckoutSettingsStep = state.supportsCheckoutSettingsStep
                val checkoutSteps: List<CheckoutStep> =
                    getCheckoutSteps(supportsCheckoutSettingsStep)
                var currentStep = state.currentStep
                // Without the SETTINGS remap, indexOf could miss the step in a list built without
                // it.
                if (!supportsCheckoutSettingsStep && currentStep == CheckoutStep.SETTINGS) {
                    currentStep = CheckoutStep.ADDRESS_AND_TIME
                }
                // If the step is missing from the list, this is -1: Backward then yields null and
                // emits Navigation.Back, while Forward yields the first step.
                val currentStepIndex = checkoutSteps.indexOf(currentStep)

                // Determine the target step based on the navigation direction.
                val targetStep = when (navigation) {
                    // From the first step this is null and leaves checkout through
                    // Navigation.Back; Forward past the last step does the same.
                    CheckoutEffect.SwitchStep.Navigation.Backward -> checkoutSteps.getOrNull(currentStepIndex - 1)
                    CheckoutEffect.SwitchStep.Navigation.Forward -> checkoutSteps.getOrNull(currentStepIndex + 1)
                    is CheckoutEffect.SwitchStep.Navigation.Select -> {
                        if (!supportsCheckoutSettingsStep && navigation.step == CheckoutStep.SETTINGS) {
                            CheckoutStep.ADDRESS_AND_TIME
                        } else {
                            navigation.step
                        }
                    }
                }

                // Check if forward/select navigation should be blocked based on the current state
                val isForwardNavigation = navigation is CheckoutEffect.SwitchStep.Navigation.Forward
                // Only manual Select is blocked; a programmatic Select and Backward always pass
                // this check.
                val isSelectNavigation =
                    navigation is CheckoutEffect.SwitchStep.Navigation.Select && navigation.isManualInput
                if (isForwardNavigation || isSelectNavigation) {
                    if (state.shouldBlockStepNavigation()) return@flow
                }

                // Analytics runs before the null and blocking-free checks below, so a press is
                // logged even when navigation ends in Back, a save check or a snackbar.
                sendAnalytic(state, currentStep, targetStep, navigation)

                // If there is no target step, navigate back.
                if (targetStep == null) {
                    emit(CheckoutEffect.Navigation.Back)
                    return@flow
                }

                /**
                 * A chain of conditions to check if we should continue.
                 * If a condition fails, we emit an alternative effect (like showing an error or dialog)
                 * and stop (`return@flow`). Only if all checks pass do we proceed.
                 */

                // Save the address only when leaving the address/time step.
                if (currentStep == CheckoutStep.ADDRESS_AND_TIME && !state.deliveryType.isPickupOrShop()) {
                    // This runs for any target, Backward included, and replaces ChangeStep. The
                    // save check carries the target step, so the payment check below is skipped
                    // here.
                    emit(CheckoutEffect.ChangeAddressInfo.Save.Check(targetStep))
                    return@flow
                }

                // Check for payment method if moving from payment step to summary.
                if (currentStep == CheckoutStep.PAYMENT && targetStep == CheckoutStep.SUMMARY) {
                    val paymentMethod = state.paymentState.defaultPaymentMethod
                    // PaymentType.New counts as no method selected, just like null.
                    if (paymentMethod == null || paymentMethod is PaymentType.New) {
                        analytics.paymentMethodSelectionError()
                        emit(CheckoutEffect.SnackBar.PaymentMethodNotSelected)
                        return@flow
                    }
                }
                // Finally, if all checks passed, navigate to the target step.
                emit(CheckoutEffect.SwitchStep.ChangeStep(targetStep))
            }
        }

    /**
     * Sends analytics events related to navigation between steps.
     */
    private suspend fun FlowCollector<CheckoutEffect>.sendAnalytic(
        state: CheckoutState,
        previousCheckoutStep: CheckoutStep,
        currentCheckoutStep: CheckoutStep?,
        switchStep: CheckoutEffect.SwitchStep.Navigation
    ) {
        // In this function "current" is the target step and "previous" is the step being left,
        // after the SETTINGS remap.
        if (currentCheckoutStep != null) {
            emit(
                CheckoutEffect.Analytics.ViewCheckoutSteps(currentCheckoutStep)
            )
        }

        if (switchStep is CheckoutEffect.SwitchStep.Navigation.Forward) {
            analytics.nextCheckoutStepPressed(
                previous = previousCheckoutStep.toCheckoutStepSource()
            )
        }

        if (switchStep is CheckoutEffect.SwitchStep.Navigation.Backward) {
            analytics.backCheckoutStepPressed(
                previous = previousCheckoutStep.toCheckoutStepSource()
            )
        }

        if (switchStep is CheckoutEffect.SwitchStep.Navigation.Select && currentCheckoutStep != null && switchStep.isManualInput) {
            analytics.progressBarCheckoutPressed(
                previous = previousCheckoutStep.toCheckoutStepSource(),
                current = currentCheckoutStep.toCheckoutStepSource()
            )
        }

        if (currentCheckoutStep == CheckoutStep.SUMMARY && !state.deliveryType.isPickupOrShop() &&
            state.expWithoutADoorbell == ExpWithoutADoorbellType.TEST_A
        ) {
            emit(CheckoutEffect.Analytics.WithoutDoorbellShown(true))
        }

        if (currentCheckoutStep == CheckoutStep.SUMMARY && !state.deliveryType.isPickupOrShop() &&
            state.leaveOrderAtDoorState.featureEnabled
        ) {
            emit(
                CheckoutEffect.Analytics.LeaveAtDoorShown
            )
        }

        if (currentCheckoutStep == CheckoutStep.ADDRESS_AND_TIME) {
            // flatInput is checked with isBlank, so it is not nullable; the other inputs may be
            // null.
            analytics.viewAddressAndDeliveryIntervals(
                hasFlat = !state.deliveryAddressInputState.flatInput.isBlank(),
                hasIntercom = !state.deliveryAddressInputState.intercomInput.isNullOrBlank(),
                hasEntrance = !state.deliveryAddressInputState.entranceInput.isNullOrBlank(),
                hasFloor = !state.deliveryAddressInputState.floorInput.isNullOrBlank(),
                isPrivateHouse = state.deliveryAddressInputState.isPrivateHouse
            )
        }
    }
}
