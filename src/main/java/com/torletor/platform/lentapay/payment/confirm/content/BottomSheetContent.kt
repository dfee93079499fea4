/*
 * Draws the parts of the confirm-payment bottom sheet as ColumnScope extensions, so each can only
 * be placed inside a Column and can centre or start-align itself there. Each reads one slice of
 * ConfirmPaymentViewState.BottomSheet, and only the shared dimens and colours come from the
 * composition locals. CommonContent emits, in order, the icon, the timer, a divider and two
 * footnote lines. The button functions pass clicks back through callbacks and hold no state of
 * their own. Every element carries a test tag for UI tests to find it.
 */
package com.torletor.platform.lentapay.payment.confirm.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * Draws the cost button; its isEnabled maps to the button's isActive, and its loading flag passes
 * straight through.
 */
@Composable
internal fun ColumnScope.PrimaryButton(
    button: ConfirmPaymentViewState.BottomSheet.CostButton,
    onPrimaryButtonClicked: (Unit) -> Unit,
) {
    Buttons.PrimaryButton(
        text = button.text,
        isLoading = button.isLoading,
        isActive = button.isEnabled,
        modifier = Modifier
            .padding(top = 26.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .align(Alignment.CenterHorizontally)
            .testTag("PayButton"),
        onClick = remember(onPrimaryButtonClicked) { { onPrimaryButtonClicked(Unit) } }
    )
}

@Composable
internal fun ColumnScope.CancelButton(
    button: ConfirmPaymentViewState.BottomSheet.CancelButton,
    onCancelButtonClicked: (Unit) -> Unit,
) {
    Buttons.SecondaryButton(
        text = stringResource(R.string.lp_lentapay_cancel_payment),
        isLoading = button.isLoading,
        modifier = Modifier
            .padding(top = 12.dp, bottom = LocalAppDimens.current.mediumSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .align(Alignment.CenterHorizontally)
            .testTag("CancelPaymentButton"),
        onClick = remember(onCancelButtonClicked) { { onCancelButtonClicked(Unit) } }
    )
}

@Composable
internal fun ColumnScope.CommonContent(content: ConfirmPaymentViewState.BottomSheet.CommonContent) {
    // contentDescription is null, so accessibility services skip the icon.
    Image(
        painter = painterResource(content.icon),
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .align(Alignment.CenterHorizontally)
            .testTag("LentaPayIcon")
    )

    Texts.H3Bold(
        text = content.timerText,
        color = content.timerColorRes(),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .padding(top = 12.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .align(Alignment.CenterHorizontally)
            .testTag("ConfirmPaymentTimer")
    )

    // Divider: padding comes before height and background in the chain, so largeSpacing surrounds
    // a 1dp line and only that line gets the background fill.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppDimens.current.largeSpacing)
            .height(1.dp)
            .background(color = LocalAppColors.current.backgroundSecondary, shape = RectangleShape)
    )

    Texts.FootnoteMedium(
        text = content.nameSub,
        color = LocalAppColors.current.textSecondary,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .align(Alignment.CenterHorizontally)
            .testTag("ConfirmPaymentSubscriptionName"),
        maxLines = 1
    )

    Texts.FootnoteMedium(
        text = content.address,
        color = LocalAppColors.current.textSecondary,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .align(Alignment.CenterHorizontally)
            .testTag("ConfirmPaymentAddress"),
        maxLines = 2
    )
}

@Composable
internal fun ColumnScope.CloseButton(onCloseClicked: () -> Unit) {
    Icon(
        painter = painterResource(R.drawable.lp_core_uikit_ic_close_24),
        contentDescription = "",
        modifier = Modifier
            .padding(top = LocalAppDimens.current.largeSpacing)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .align(Alignment.Start)
            .clickable(onClick = onCloseClicked)
            .testTag("CloseBottomSheet"),
        tint = LocalAppColors.current.mainPrimary
    )
}
