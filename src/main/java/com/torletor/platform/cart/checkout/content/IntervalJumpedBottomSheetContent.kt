/*
 * Builds the scrollable bottom-sheet body shown when delivery intervals have jumped: an image, a
 * title, a prompt, an optional interval-info panel and two action buttons. All text, colors,
 * loading flags and optional pieces come from IntervalsJumpedBottomSheetData. The composable holds
 * no state of its own. It only reports taps as CheckoutEffect.IntervalsJumped values through
 * onEffect, and the caller is expected to respond with new data, for example loading flags.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.viewstate.intervalsjumped.IntervalsJumpedBottomSheetData
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

@Composable
internal fun IntervalJumpedBottomSheetContent(
    data: IntervalsJumpedBottomSheetData,
    onEffect: (CheckoutEffect) -> Unit,
) {
    // Padding comes before fillMaxWidth, so the content spans the parent width minus largeSpacing
    // on each side. verticalScroll lets the column grow taller than the sheet.
    Column(
        modifier = Modifier
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
            )
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(height = LocalAppDimens.current.smallSpacing))
        // The drawable id comes from the active palette, so the picture follows the palette in
        // use. A null contentDescription makes the image decorative for accessibility. The testTag
        // strings here and below are the hooks UI tests look up.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("AboutOrderImage"),
            painter = painterResource(
                id = PlatformPaletteContainer.get().drawables.intervalsJumpedUnavailable
            ),
            contentDescription = null,
        )

        // This gap is optional. Without it, only the title's own top padding of mediumSpacing
        // separates the image from the title.
        if (data.hasExtraSpacingBelowImage) {
            Spacer(modifier = Modifier.height(height = LocalAppDimens.current.mediumSpacing))
        }

        // The title's vertical mediumSpacing padding adds to the next largeSpacing spacer, so the
        // gap below the title is mediumSpacing plus largeSpacing.
        Texts.H3Bold(
            text = data.lastIntervalInfoTitle,
            modifier = Modifier
                .padding(
                    vertical = LocalAppDimens.current.mediumSpacing
                )
                .testTag("LastIntervalInfoTitle")
        )
        Spacer(modifier = Modifier.height(height = LocalAppDimens.current.largeSpacing))
        // An explicit 20.8.sp size is passed here instead of leaving the text at the component's
        // default size.
        Texts.BodyMedium(
            text = data.selectAnotherTime,
            modifier = Modifier.testTag("SelectAnotherTimeText"),
            fontSize = 20.8.sp
        )
        Spacer(modifier = Modifier.height(height = 12.dp))

        // isNullOrEmpty hides the panel for both null and empty text. Inside the branch,
        // intervalsInfo is smart-cast to non-null for NonClickArea.
        if (!data.intervalsInfo.isNullOrEmpty()) {
            NonClickArea(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = LocalAppDimens.current.largeSpacing
                    )
                    .testTag("IntervalsInfoText"),
                text = data.intervalsInfo,
                colors = data.backgroundColor,
            )
        }

        // When the info panel is shown, its bottom largeSpacing padding adds to these 18dp before
        // the primary button.
        Spacer(modifier = Modifier.height(height = 18.dp))

        // Tapping this button emits NearestIntervals. Unlike the secondary button, it gets no
        // fillMaxWidth here, so its width is left to the component.
        Buttons.PrimaryButton(
            modifier = Modifier.testTag("ChangeTime"),
            text = stringResource(R.string.lp_cart_change_another_time),
            isLoading = data.isChangeIntervalLoading,
            onClick = { onEffect(CheckoutEffect.IntervalsJumped.NearestIntervals) }
        )

        // Tapping this button emits ContinueToTryCheckout. Both the full and short labels are
        // passed, and the component decides which one to show.
        Buttons.SecondaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = LocalAppDimens.current.largeSpacing
                )
                .testTag("FutureDeliveryTime"),
            secondText = data.futureDeliveryTimeButtonText,
            thirdText = data.futureDeliveryTimeButtonTextShort,
            isHuge = true,
            isLoading = data.isFutureButtonLoading,
            onClick = { onEffect(CheckoutEffect.IntervalsJumped.ContinueToTryCheckout) }
        )
    }
}
