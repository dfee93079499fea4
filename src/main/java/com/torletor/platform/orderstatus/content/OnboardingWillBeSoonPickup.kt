/*
 * Shows a pickup onboarding overlay: the whole area is dimmed except for a rounded hole near the
 * bottom edge, and a hint card with a title, a subtitle and an OK button sits just above that
 * hole. The public BoxScope entry point draws the cut-out layer first and then the bottom-aligned
 * card, so the card is drawn over the dimming. Both screens' effects go out through the one
 * navigateFunction callback. ShowOnBoarding is sent when the overlay enters the composition, and
 * CompleteOnBoarding is sent when the OK label is tapped.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun BoxScope.OnboardingWillBeSoonPickup(
    navigateFunction: (OrderStatusEffect) -> Unit
) {
    // Sent once when this overlay enters the composition.
    LaunchedEffect(Unit) {
        // The Unit key keeps recompositions from sending it again; leaving and re-entering the
        // composition sends it again.
        navigateFunction.invoke(OrderStatusEffect.OnBoardingWillBeSoon.ShowOnBoarding)
    }
    // This is drawn before the card, so the card is layered on top of the dimmed area.
    OnboardingCutOut(
        Modifier
            .fillMaxHeight(1.0f)
            .fillMaxWidth(1.0f)
    )
    // This is bottom-aligned in the caller's Box, the same bottom edge the cut-out's hole is
    // measured from.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
    ) {
        (DrawOnBoardingWillBeSoon(navigateFunction))
    }
}

@Composable
private fun DrawOnBoardingWillBeSoon(
    navigateFunction: (OrderStatusEffect) -> Unit
) {
    // The 77dp bottom padding puts the card 9dp above the hole, whose top is 16 + 52 = 68dp from
    // the bottom. IntrinsicSize.Max bounds the Box by its children's intrinsic height, so the
    // full-size background below has a finite height to fill.
    Box(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .padding(start = 10.dp, end = 10.dp, bottom = 77.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // This is the first child, so it is drawn behind the text column and is sized to the whole
        // padded Box.
        DrawTriangleOnBoardingWillBeSoon(
            Modifier
                .fillMaxHeight(1.0f)
                .fillMaxWidth(1.0f)
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(LocalAppDimens.current.largeSpacing)
                .height(IntrinsicSize.Min)
        ) {
            Texts.Headline(
                text = stringResource(R.string.lp_cart_status_onboarding_will_be_soon_title),
                fontSize = 20.4.sp
            )

            Texts.BodyMedium(
                text = stringResource(R.string.lp_cart_status_onboarding_will_be_soon_subtitle),
                modifier = Modifier.padding(top = LocalAppDimens.current.mediumSpacing),
                fontSize = 20.8.sp
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.padding(
                    top = 12.dp,
                )
            ) {
                // The weight takes all the leftover row width, which pushes the OK label to the
                // end edge.
                Spacer(Modifier.fillMaxWidth().weight(weight = 1.0f))
                // The click handler comes before the background and padding, so the whole padded
                // pill, including the 12dp by 6dp padding, responds to taps.
                Texts.Footnote1SemiBold(
                    text = stringResource(R.string.lp_cart_finish_title_btn_ok),
                    color = LocalAppColors.current.mainPrimary,
                    maxLines = 1,
                    modifier = Modifier
                        .clickableWithoutIndication {
                            navigateFunction.invoke(OrderStatusEffect.OnBoardingWillBeSoon.CompleteOnBoarding)
                        }
                        .background(
                            color = LocalAppColors.current.secondaryBlue,
                            shape = LocalAppShapes.current.linkShape
                        )
                        .clip(LocalAppShapes.current.linkShape)
                        .padding(
                            horizontal = 12.dp,
                            vertical = 6.dp
                        )
                )
            }
        }
    }
}

@Composable
private fun OnboardingCutOut(
    modifier: Modifier
) {
    Box(
        modifier = modifier
    ) {
        val overlayColor = LocalAppColors.current.overlayColor

        // Dims the whole area and clears a rounded hole near the bottom edge
        Canvas(modifier = Modifier.matchParentSize()) {
            drawIntoCanvas { canvas ->
                val native = canvas.nativeCanvas
                // The offscreen layer keeps BlendMode.Clear erasing only this layer's dimming, so
                // the hole shows the content underneath instead of clearing the canvas below.
                val saveCount = native.saveLayer(null, null)

                drawRect(color = overlayColor)

                // The hole has 16dp margins at the left, right and bottom. For example, on a 360
                // by 640dp canvas it runs from (16, 572) with size 328 by 52, ending at 624.
                drawRoundRect(
                    color = Color.Transparent,
                    topLeft = Offset(
                        x = 16.dp.toPx(),
                        y = size.height - 52.dp.toPx() - 16.dp.toPx()
                    ),
                    size = Size(
                        width = size.width - 32.dp.toPx(),
                        height = 52.dp.toPx()
                    ),
                    cornerRadius = CornerRadius(
                        x = 12.dp.toPx(),
                        y = 12.dp.toPx()
                    ),
                    blendMode = BlendMode.Clear
                )

                // This composites the layer, hole included, back onto the canvas and pops the
                // state pushed by saveLayer.
                native.restoreToCount(saveCount)
            }
        }
    }
}
