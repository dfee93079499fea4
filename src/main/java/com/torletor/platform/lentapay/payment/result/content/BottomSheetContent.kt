/*
 * Renders the payment-result bottom sheet inside a Column: a title row with a close action, a
 * centered icon and caption, a thin divider, the subscription name and address, then one action
 * button. BottomSheetContent reads all text and the icon from the BottomSheet view state and
 * passes the button to BottomButton. BottomButton picks the button style from the variant and
 * reports clicks through clickButton with that variant. The close control in the title row calls
 * closeSheet instead. Both functions extend ColumnScope so their children can use align.
 */
package com.torletor.platform.lentapay.payment.result.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.payment.result.PaymentResultViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TitleRow
import com.torletor.uikit.components.Texts

@Composable
fun ColumnScope.BottomSheetContent(
    sheet: PaymentResultViewState.BottomSheet,
    closeSheet: () -> Unit,
    clickButton: (PaymentResultViewState.BottomSheet.Button) -> Unit
) {
    Spacer(Modifier.height(24.dp))

    TitleRow(title = sheet.title, verticalAlignment = Alignment.Top, onCloseClick = closeSheet)

    // A null contentDescription makes accessibility services skip the icon, leaving its meaning to
    // the caption text below.
    Image(
        painter = painterResource(sheet.iconRes),
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = Theme.dimens.largeSpacing)
            .padding(top = Theme.dimens.largeSpacing)
            .align(Alignment.CenterHorizontally)
            .testTag("PaymentResultIcon")
    )
    Texts.H3Bold(
        text = sheet.iconText,
        modifier = Modifier
            .padding(top = 12.dp)
            .padding(horizontal = Theme.dimens.largeSpacing)
            .align(Alignment.CenterHorizontally)
            .testTag("PaymentResultText"),
        textAlign = TextAlign.Center,
    )

    // Acts as a 1dp divider. Padding comes before height, so the box measures 1dp plus
    // largeSpacing above and below. Background comes after padding, so only the inner 1dp line is
    // painted, inset by largeSpacing on both sides.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(Theme.dimens.largeSpacing)
            .height(1.dp)
            .background(Theme.colors.backgroundSecondary, RectangleShape)
    )

    // The subscription name is held to one line with an ellipsis, while the address below may take
    // two lines before it is cut.
    Texts.FootnoteMedium(
        text = sheet.nameSub,
        color = Theme.colors.textSecondary,
        modifier = Modifier
            .padding(horizontal = Theme.dimens.largeSpacing)
            .align(Alignment.CenterHorizontally)
            .testTag("PaymentResultSubscriptionName"),
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )

    Texts.FootnoteMedium(
        text = sheet.address,
        color = Theme.colors.textSecondary,
        modifier = Modifier
            .padding(horizontal = Theme.dimens.largeSpacing)
            .align(Alignment.CenterHorizontally)
            .testTag("PaymentResultAddress"),
        textAlign = TextAlign.Center,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
    )

    Spacer(Modifier.height(26.dp))

    // The same clickButton callback is passed through unchanged, so the sheet itself never decides
    // what a click does.
    BottomButton(button = sheet.button, clickButton)

    Spacer(Modifier.height(Theme.dimens.mediumSpacing))
}

@Composable
fun ColumnScope.BottomButton(
    button: PaymentResultViewState.BottomSheet.Button,
    clickButton: (PaymentResultViewState.BottomSheet.Button) -> Unit
) {
    // Rate carries its own label text, while Close and ChooseAnotherAccount use fixed string
    // resources. Each variant gets a distinct test tag so UI tests can tell them apart.
    when (button) {
        is PaymentResultViewState.BottomSheet.Button.Rate -> {
            Buttons.SecondaryButton(
                text = button.text,
                onClick = remember(clickButton) { { clickButton(button) } },
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .align(Alignment.CenterHorizontally)
                    .testTag("RateServiceButton")
            )
        }
        // Matched by equality rather than with is, so Close is used as a single shared value.
        PaymentResultViewState.BottomSheet.Button.Close -> {
            Buttons.PrimaryButton(
                text = stringResource(id = R.string.lp_lentapay_onboarding_close),
                onClick = remember(clickButton) { { clickButton(button) } },
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .align(Alignment.CenterHorizontally)
                    .testTag("CloseButton")
            )
        }
        // Uses the same primary style as Close. Only the label and test tag differ.
        PaymentResultViewState.BottomSheet.Button.ChooseAnotherAccount -> {
            Buttons.PrimaryButton(
                text = stringResource(id = R.string.lp_lentapay_choose_another_account),
                onClick = remember(clickButton) { { clickButton(button) } },
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .align(Alignment.CenterHorizontally)
                    .testTag("ChooseAnotherSubscriptionButton")
            )
        }
    }
}
