/*
 * Renders the online payments tab from a PaymentViewState and passes user actions back as
 * PaymentEffect values through onEvent. OnlinePaymentsTab stacks layers in one Box: either the
 * loading skeleton or the real content, then a spinner, then a full-screen error. Separate flags
 * drive each layer. isLoadingWithoutOrder chooses skeleton or content, isLoading drives the
 * spinner and the retry button's progress, and fullscreenErrorViewState.isVisible drives the
 * error. Later children in a Box draw above earlier ones, so the error covers both the spinner and
 * the content.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.error.android.error.ErrorScreen
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.platform.cart.android.payment.content.DrawBottomContentWithoutOrder
import com.torletor.platform.cart.android.payment.content.DrawContentWithoutOrder
import com.torletor.platform.cart.android.payment.content.DrawDialog
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

/**
 * Draws the spinner only when isLoading is true and isLoadingWithoutOrder is false, so it never
 * sits over the skeleton. When isLoading is false, the Box stays empty.
 */
@Composable
fun DrawCircleLoading(state: PaymentViewState) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (!state.isLoadingWithoutOrder) {
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(LocalAppDimens.current.buttonLoaderSize)
                        .align(Alignment.Center),
                    color = LocalAppColors.current.mainPrimary,
                    strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
                )
                if (state.isLoading) {
                    // The overlay is added after the spinner, so it is drawn above it in the Box.
                    Overlay(0f) {
                    }
                }
            }
        }
    }
}

@Composable
fun DrawFullScreenError(state: PaymentViewState, onEvent: (PaymentEffect) -> Unit) {
    // Draws nothing unless the error is visible. Each retry tap builds a new LoadPaymentType.Start
    // effect.
    if (state.fullscreenErrorViewState.isVisible) {
        // The retry button's loading state follows isLoading, so it shows progress while the
        // payment types reload.
        ErrorScreen(
            modifier = Modifier.background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape,
            ),
            title = state.fullscreenErrorViewState.title,
            subtitle = state.fullscreenErrorViewState.subtitle,
            buttonText = stringResource(R.string.lp_cart_update),
            isLoading = state.isLoading,
            onAction = {
                onEvent(PaymentEffect.LoadPaymentType.Start())
            },
        )
    }
}

// Placeholder skeleton shown while the content is loading.
@Composable
fun DrawLoading() {
    // One animation state feeds the title bar and all seven rows, so they all fade in step. Its
    // current value is used as their background colour.
    val animationState = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(
            LocalAppColors.current.backgroundSecondary,
            EaseOutEasing,
            0,
        ),
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes before height, so the coloured bar is only 21dp tall, while the slot takes
        // 28 + 21 + 10 = 59dp. Its width is 40% of the column width left after the horizontal
        // padding.
        Box(
            modifier = Modifier
                .padding(top = 28.dp, bottom = 10.dp)
                .fillMaxWidth(fraction = .4f)
                .height(21.dp)
                .background(
                    color = animationState.value,
                    shape = RoundedCornerShape(12.dp),
                ),
        )
        // Each row paints 36dp and adds mediumSpacing below it, on top of the Column's 20dp
        // spacing between children.
        repeat(7) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = LocalAppDimens.current.mediumSpacing)
                    .height(36.dp)
                    .background(
                        color = animationState.value,
                        shape = RoundedCornerShape(12.dp),
                    ),
            )
        }
    }
}

@Composable
fun OnlinePaymentsTab(state: PaymentViewState, onEvent: (PaymentEffect) -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The skeleton replaces both content blocks while isLoadingWithoutOrder is true, so
            // they are not composed during that load.
            if (state.isLoadingWithoutOrder) {
                DrawLoading()
            } else {
                // A no-op lambda is passed as the second argument, so only onEvent carries actions
                // out of this content.
                DrawContentWithoutOrder(state, {}, onEvent)
                DrawBottomContentWithoutOrder(state = state, handleEffect = onEvent)
            }
        }
        // These two calls come after the Column so they draw above it; putting them first would
        // hide them under the content.
        DrawCircleLoading(state)
        DrawFullScreenError(state, onEvent)
    }
    // The dialog is placed outside the Box, so it is not part of the stacked content. It is shown
    // only while dialogViewState.isShow is true. Dismissing it sends Dialog.Dismiss, and confirming
    // it opens the new payment method sheet.
    DrawDialog(
        isVisible = state.dialogViewState.isShow,
        description = state.dialogViewState.text,
        onOpen = { onEvent(PaymentEffect.OpenOrCloseBottomSheet(isOpen = true)) },
        onCancel = { onEvent(PaymentEffect.Dialog.Dismiss) }
    )
}
