/*
 * Builds the checkout screen as a composable object. A toolbar sits on top; below it comes either
 * the step progress, the content and the bottom buttons, or a fullscreen error. A pinned checkout
 * button can overlay all of this. The scroll state, the header transition state and the suppress
 * flag are shared by the toolbar, the nested scroll connection and the effects, so scrolling and
 * step changes can expand the header. The effects reset scrolling on each step change, watch the
 * scroll position and send sheet-dismiss events when the payment sheet state changes.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.platform.view.state.android.LifecycleObserver

/**
 * Implementing the composable function type lets an instance be passed wherever a composable
 * lambda is expected.
 */
internal class CheckoutScreenBody(
    private val onEvent: (CheckoutAnalyticsEvent) -> Unit,
    private val cvsn: CheckoutViewStateNew,
    private val scrollState: ScrollState,
    private val transitionState: MutableTransitionState<Boolean>,
    private val stateValue: State<Float>,
    private val suppressExpandAfterCollapse: MutableState<Boolean>,
    private val onAltEvent: (CheckoutAction) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                Toolbar(
                    onEvent = onEvent,
                    cvsn = cvsn,
                    stateValue = stateValue,
                    transitionState = transitionState,
                    suppressExpandAfterCollapse = suppressExpandAfterCollapse,
                )
                // The toolbar is shown in both cases; a non-null error replaces the steps, the
                // content and the bottom buttons.
                val error = cvsn.fullscreenError
                if (error == null) {
                    // The connection is rebuilt only when the scroll state instance changes; the
                    // other two states are captured from that first build.
                    val nestedScrollConnection = remember(scrollState) {
                        PullToExpandConnection(scrollState, transitionState, suppressExpandAfterCollapse)
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(weight = 1f, fill = true)
                            .nestedScroll(nestedScrollConnection),
                    ) {
                        ProgressStepsAndTitle(
                            stepsViewState = cvsn.steps,
                            transitionState = transitionState,
                            isStepperLoading = cvsn.isStepperLoading,
                            onEvent = onEvent,
                        )
                        // Keying on onEvent keeps the same ContentAction across recompositions
                        // until the callback changes.
                        val contentAction = remember(onEvent) {
                            ContentAction(onEvent)
                        }
                        Content(
                            cvsn = cvsn,
                            onEvent = onEvent,
                            contentAction = contentAction,
                            onAltEvent = onAltEvent,
                            stateValue = stateValue,
                            scrollState = scrollState,
                        )
                    }
                    val isLoading = cvsn.isLoading
                    val bottomButtonsViewState = cvsn.bottomButtonsViewState
                    BottomNavigationButtons(
                        isLoading = isLoading,
                        viewState = bottomButtonsViewState,
                        onEvent = onEvent,
                    )
                } else {
                    FullscreenError(cvsn = cvsn, onEvent = onEvent)
                }
            }
            // This is declared after the Column inside the Box, so it is drawn over the screen,
            // but only on the summary step and when the flag is on.
            if (cvsn.expPinCreateButton && cvsn.currentStep == CheckoutStep.SUMMARY) {
                PinnedCheckoutButton(cvsn.checkoutButtonViewState, onEvent)
            }
        }
        // Keying on onEvent gives the observer a stable action while the callback stays the same.
        val lifecycleAction = remember(onEvent) {
            ViewLifecycleAction(onEvent)
        }
        LifecycleObserver(lifecycleAction)
        // This runs on the first composition and on each step change. It scrolls back by the
        // current offset (for example, a value of 340 gives scrollBy(-340)), clears the suppress
        // flag and expands the header.
        LaunchedEffect(cvsn.currentStep) {
            scrollState.scrollBy((0 - scrollState.value).toFloat())
            suppressExpandAfterCollapse.value = false
            transitionState.targetState = true
        }
        // This is started once for each scroll state instance.
        LaunchedEffect(scrollState) {
            scrollState.observeScrollState(transitionState, suppressExpandAfterCollapse)
        }
        val sheetState = cvsn.paymentMethodsViewState.newPaymentBottomSheetState
        // This runs on the first composition and whenever the payment sheet state changes. Each
        // enabled flag sends its own dismiss event, so both events can be sent.
        LaunchedEffect(sheetState) {
            if (cvsn.expPopupLoyalty) {
                onEvent(InterfaceSheetEvent.DismissPaymentSuccessPopup.asCheckout())
            }
            if (cvsn.expMergeLowOrder) {
                onEvent(InterfaceSheetEvent.DismissMinAmountCheckoutSheet.asCheckout())
            }
        }
    }
}
