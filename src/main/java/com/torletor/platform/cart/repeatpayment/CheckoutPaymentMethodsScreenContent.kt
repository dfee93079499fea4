/*
 * Builds the checkout payment-method screen in Jetpack Compose from a PaymentViewState. Every user
 * action is sent as a PaymentEffect through one onEffect callback. PaymentMethodsScreenContent
 * stacks the app bar, a scrollable method list with the apply button pinned under it, and a
 * full-screen error layer. It then places the new-payment-method bottom sheet over all of it. The
 * sheet and scroll states come from the caller, which therefore controls sheet visibility and
 * scroll position.
 */
package com.torletor.platform.cart.repeatpayment

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.platform.cart.android.payment.content.NewPaymentMethodBottomSheet
import com.torletor.platform.cart.android.payment.content.PaymentMethods
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

/**
 * Shows the payment-method title with a back action; what back does is decided by the caller
 * through onBack.
 */
@Composable
fun AppBar(
    onBack: () -> Unit
) {
    LentaAppBar(
        title = stringResource(id = R.string.lp_cart_payment_method_title),
        navigationAction = NavigationAction.Back(onBack)
    )
}

/**
 * Sends SaveMethod.Apply on tap; applyButtonEnabled controls whether it is active, and isLoading
 * shows progress; the test tag lets UI tests find it.
 */
@Composable
fun ApplyButton(state: PaymentViewState, onEffect: (PaymentEffect) -> Unit) {
    Buttons.PrimaryButton(
        text = state.buttonText,
        isLoading = state.isLoading,
        onClick = { onEffect(PaymentEffect.SaveMethod.Apply) },
        isActive = state.applyButtonEnabled,
        modifier = Modifier
            .testTag("Button")
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.largeSpacing
            ),
    )
}

@Composable
internal fun PaymentMethodsScreenContent(
    state: PaymentViewState,
    sheetState: ModalBottomSheetState,
    scrollState: ScrollState,
    onEffect: (PaymentEffect) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppBar(
                onBack = {
                    if (state.isEditPayments) {
                        onEffect(
                            PaymentEffect.Analytics.CancelEditingPaymentMethodPressed(
                                orderType = state.orderInfo?.orderType,
                                orderId = state.orderInfo?.orderId
                            )
                        )
                        onEffect(PaymentEffect.Dialog.OpenConfirmChangePaymentDialog)
                    } else {
                        onEffect(PaymentEffect.Navigation.Back)
                    }
                }
            )
            // Weight 1f gives this area all the height below the app bar, and the inner scroll
            // column's own weight keeps the apply button visible at the bottom while the list
            // scrolls.
            Box(modifier = Modifier.weight(1f).fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxSize()
                            .verticalScroll(scrollState)
                    ) {
                        PaymentMethods(state, onEffect)
                    }
                    ApplyButton(state, onEffect)
                }

                // Drawn after the column in the same Box, so it sits on top of the list and the
                // button.
                DrawFullScreenError(state, onEffect)
            }
        }

        // Placed last in the outer Box, so the sheet covers the app bar too. isTaldaVelAvailable
        // sets both taldaVelEnabled and showTaldaVel, while taldaVelActive comes from
        // isCanPayBySdkSber.
        NewPaymentMethodBottomSheet(
            effect = onEffect,
            state = sheetState,
            taldaVelEnabled = state.isTaldaVelAvailable,
            showTaldaVel = state.isTaldaVelAvailable,
            showSbp = state.isSbpEnabled,
            showPayWithoutBinding = state.isPayWithoutBindingAvailable,
            taldaVelActive = state.isCanPayBySdkSber,
            showYandexPay = state.isYandexPayAvailable,
            yandexPayText = state.yandexPayTitle
        )
    }
}
