/*
 * Draws the payment-method screen used when no order is attached: an app bar, a body that shows
 * either a spinner or the method list with its bottom content, overlays for loading, full-screen
 * error and a dialog, and the sheet for adding a new method. One PaymentViewState drives
 * everything. User actions go back as PaymentEffect values, some through model.effect and others
 * through model.interactor.effect. editStateWithoutOrder switches both the app bar action and the
 * back arrow, so edit mode hides back navigation until the ready action is tapped.
 */
package com.torletor.platform.cart.repeatpayment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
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
import com.torletor.platform.cart.android.payment.content.DrawBottomContentWithoutOrder
import com.torletor.platform.cart.android.payment.content.DrawContentWithoutOrder
import com.torletor.platform.cart.android.payment.content.DrawDialog
import com.torletor.platform.cart.android.payment.content.NewPaymentMethodBottomSheet
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * Shows at most one text action: "ready" while editing, otherwise "change" if
 * isVisibleEditPaymentMethodButton allows it. Nothing is shown outside without-order mode, on the
 * empty state, or while the full-screen error is visible.
 */
@Composable
internal fun AppBarActions(state: PaymentViewState, model: RepeatPaymentViewModel) {
    // All three conditions must hold; for example, an empty list with isEmptyStateVisible true
    // leaves the app bar with no action at all.
    if (
        state.isWithoutOrder &&
        !state.isEmptyStateVisible &&
        !state.fullscreenErrorViewState.isVisible
    ) {
        // The ready action sends EditState(false) through the interactor. While isLoadingRemove is
        // true it turns mainDisable and its click is disabled, so edit mode cannot be left while a
        // removal is still loading.
        if (state.editStateWithoutOrder) {
            Texts.Footnote1SemiBold(
                text = stringResource(R.string.lp_cart_ready),
                color = when (state.isLoadingRemove) {
                    false -> LocalAppColors.current.mainPrimary
                    true -> LocalAppColors.current.mainDisable
                },
                modifier = Modifier
                    .testTag("ReadyPaymentMethod")
                    .padding(end = LocalAppDimens.current.largeSpacing)
                    .clickable(
                        enabled = !state.isLoadingRemove,
                        onClick = {
                            model.interactor.effect(PaymentEffect.EditState(false))
                        },
                    ),
            )
        } else {
            // The change action is gated on isLoading, not isLoadingRemove. When isLoading is true
            // it is greyed and ignores clicks; otherwise it sends EditState(true).
            if (state.isVisibleEditPaymentMethodButton) {
                Texts.Footnote1SemiBold(
                    text = stringResource(R.string.lp_cart_change),
                    color = when (state.isLoading) {
                        false -> LocalAppColors.current.mainPrimary
                        true -> LocalAppColors.current.mainDisable
                    },
                    modifier = Modifier
                        .testTag("EditPaymentMethod")
                        .padding(end = LocalAppDimens.current.largeSpacing)
                        .clickable(
                            enabled = !state.isLoading,
                            onClick = {
                                model.interactor.effect(PaymentEffect.EditState(true))
                            },
                        ),
                )
            }
        }
    }
}

/**
 * The Box fills all available space, and align(Center) on the indicator overrides the Box's
 * TopStart alignment, so the spinner sits in the middle of the body area.
 */
@Composable
internal fun DrawLoadingWithoutOrder() {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxSize(),
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(LocalAppDimens.current.buttonLoaderSize)
                .align(Alignment.Center)
                .testTag("CircularProgressIndicator"),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
        )
    }
}

/**
 * The outer Box holds the app bar, the body and the dialog. NewPaymentMethodBottomSheet is emitted
 * after that Box, and its visibility is driven by the layoutState passed in.
 */
@Composable
internal fun ScreenContentWithoutOrder(
    model: RepeatPaymentViewModel,
    state: PaymentViewState,
    layoutState: ModalBottomSheetState,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {

        //App bar
        LentaAppBar(
            title = stringResource(R.string.lp_cart_payment_method_title_open_from_profile),
            navigationAction = if (state.editStateWithoutOrder) {
                // In edit mode there is no back arrow, so the ready action is the only way out of
                // editing on this screen.
                NavigationAction.Empty
            } else {
                NavigationAction.Back(
                    onBackClick = {
                        model.effect(PaymentEffect.Navigation.Back)
                    },
                )
            },
            modifier = Modifier.testTag("LentaAppBar"),
            actions = { AppBarActions(state, model) },
        )

        // The top padding of tabbarHeight pushes the body below the app bar, which is drawn in the
        // same Box starting at the top.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .padding(
                    top = LocalAppDimens.current.tabbarHeight,
                ),
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier,
            ) {
                // While isLoadingWithoutOrder is true, the spinner replaces both the list and the
                // bottom content. Once loading ends, list effects go to the interactor and
                // bottom-content effects go to model.effect.
                if (state.isLoadingWithoutOrder) {
                    DrawLoadingWithoutOrder()
                } else {
                    DrawContentWithoutOrder(
                        state = state,
                        onEffect = { effect: PaymentEffect ->
                            model.interactor.effect(effect)
                        },
                    )
                    DrawBottomContentWithoutOrder(
                        state = state,
                        handleEffect = model::effect,
                    )
                }
            }

            // These are drawn after the Column inside the same Box, so when they are visible they
            // are layered above the list and its bottom content.
            DrawLoading(state = state)
            DrawFullScreenError(
                state = state,
                function = model::effect,
            )
        }

        // Dialog
        state.dialogViewState.let {
            // Choosing the dialog's open action sends a request to open the bottom sheet
            // (OpenOrCloseBottomSheet with isOpen true). Cancelling sends Dialog.Dismiss; both go
            // through model.effect.
            DrawDialog(
                isVisible = it.isShow,
                description = it.text,
                onOpen = {
                    model.effect(PaymentEffect.OpenOrCloseBottomSheet(isOpen = true))
                },
                onCancel = {
                    model.effect(PaymentEffect.Dialog.Dismiss)
                },
            )
        }
    }

    //New payment method
    NewPaymentMethodBottomSheet(
        taldaVelEnabled = state.isTaldaVelAvailable,
        showTaldaVel = state.isTaldaVelAvailable,
        effect = { effect ->
            model.interactor.effect(effect)
        },
        state = layoutState,
        showSbp = state.isSbpEnabled,
        showPayWithoutBinding = false,
        taldaVelActive = state.isCanPayBySdkSber,
        showYandexPay = state.isYandexPayAvailable,
        yandexPayText = state.yandexPayTitle,
    )
}
