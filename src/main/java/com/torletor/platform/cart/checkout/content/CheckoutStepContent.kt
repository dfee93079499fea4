/*
 * Renders the body of the current checkout step inside one vertically scrolling column, choosing
 * the step composable from currentStep and passing it slices of the view state. The three untyped
 * callbacks are routed differently per step, so which one receives a given effect depends on the
 * branch taken. The caller supplies the BoxWithConstraints scope, whose maximum height goes to the
 * address step.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.content.summary.SummaryStepContent
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew

import androidx.compose.foundation.ScrollState

class CheckoutStepContent(
    private val scrollState: ScrollState,
    private val cvsn: CheckoutViewStateNew,
    private val onFirst: (Any?) -> Unit,
    private val onSecond: (Any?) -> Unit,
    private val onThird: (Any?) -> Unit
) {
    /**
     * The scope is taken only so the address step can receive scope.maxHeight as its container
     * height.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val expPinCreateButton = cvsn.expPinCreateButton
        val currentStep = cvsn.currentStep
        // Bottom padding is 100 dp only on the summary step with expPinCreateButton set; for
        // example SUMMARY with the flag true gives 100 dp, while PAYMENT with it true gives 0 dp.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(bottom = if (expPinCreateButton && currentStep == CheckoutStep.SUMMARY) 100.dp else 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Callback routing: onFirst serves settings, address, email receipt and summary
            // section effects, onSecond serves payment and summary effects, and onThird only
            // payment's checkout effects.
            when (currentStep) {
                CheckoutStep.SETTINGS -> SettingsStepContent(
                    settingsStepData = cvsn.noProductActions,
                    commentsToPickerAndCourierViewState = cvsn.commentsViewState,
                    leaveOrderViewState = cvsn.leaveOrderAtDoorViewState,
                    isCourier = cvsn.isPickup,
                    withoutDoorBellVariant = cvsn.expWithoutADoorbell,
                    doesNotCallADoorbell = cvsn.withoutADoorbellChecked,
                    onEffect = onFirst
                )
                // showNoProductActions is true only when steps holds no SETTINGS entry, so for
                // steps ADDRESS_AND_TIME, PAYMENT, SUMMARY the address step shows the no-product
                // actions that settings would otherwise show.
                CheckoutStep.ADDRESS_AND_TIME -> AddressAndTimeStepContent(
                    deliveryIntervalsState = cvsn.deliveryIntervalsViewState,
                    addressState = cvsn.deliveryAddress,
                    switchState = cvsn.switchState,
                    pickupStoreState = cvsn.pickupStore,
                    withPickup = cvsn.isPickup,
                    onEffect = onFirst,
                    containerHeight = scope.maxHeight,
                    showNoProductActions = !cvsn.steps.any { it.step == CheckoutStep.SETTINGS }
                )
                CheckoutStep.PAYMENT -> PaymentStepContent(
                    state = cvsn.paymentMethodsViewState,
                    emailReceiptState = cvsn.emailReceiptViewState,
                    onCheckoutEffect = onThird,
                    onEmailReceiptEffect = onFirst,
                    onPaymentEffect = onSecond
                )
                // Summary gets the whole view state, not a slice.
                CheckoutStep.SUMMARY -> SummaryStepContent(
                    cvsn = cvsn,
                    onEffect = onSecond,
                    onSectionEffect = onFirst
                )
            }
        }
    }
}
