/*
 * Renders a one-line delivery price caption. When expandable is true, a tappable conditions chip
 * sits beside the caption. Off-screen text measurement decides whether the caption still fits on
 * one line next to the chip's label; if it does not, the chip drops its label and shows only the
 * chevron. That decision, isOverflow, sets both the chip's content and its padding. onShown is
 * reported from an effect keyed on the caption.
 */
package com.torletor.platform.cart.android.deliverypriceinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.nonScaledSp
import kotlin.math.roundToInt

@Composable
fun DeliveryPriceInfoView(
    text: AnnotatedString?,
    onShown: () -> Unit,
    onClick: () -> Unit,
    expandable: Boolean,
) {
    // Returning here also skips the LaunchedEffect below, so onShown is never called for a null or
    // empty caption.
    if (text == null || text.text.isEmpty()) {
        return
    }

    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val conditionsText = stringResource(R.string.lp_core_cart_android_terms)

    // The measurement below predicts the real layout only as far as these styles agree with what
    // Texts.CaptionMedium and Texts.CaptionBold draw.
    val textStyle = TextStyle(
        color = LocalAppColors.current.textPrimary,
        fontSize = 12.sp.nonScaledSp,
        fontFamily = LocalAppFonts.current.CaptionMedium.toFontFamily(),
        letterSpacing = 0.2.sp
    )

    val conditionsStyle = TextStyle(
        color = LocalAppColors.current.textPrimary,
        fontSize = 12.sp.nonScaledSp,
        fontFamily = LocalAppFonts.current.CaptionBold.toFontFamily(),
        letterSpacing = 0.2.sp
    )

    // maxWidth here is the row width after the horizontal padding, shared by the caption and the
    // chip.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.mediumSpacing
            )
    ) {
        val maxWidth = this.maxWidth
        // True when the text does not fit on one line beside the conditions label,
        // in which case only the chevron icon is shown.
        val isOverflow = remember(maxWidth, text, conditionsText, density.fontScale, expandable) {
            if (!expandable) {
                return@remember false
            }

            with(density) {
                // The chip width is the unconstrained one-line label width, plus 10dp for the 6dp
                // start and 4dp end padding of the label state, plus 16dp for the chevron.
                val conditionsWidth = textMeasurer.measure(
                    text = AnnotatedString(conditionsText),
                    style = conditionsStyle,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    constraints = Constraints(maxWidth = Constraints.Infinity)
                ).size.width + 10.dp.toPx().roundToInt() + 16.dp.toPx().roundToInt()

                // Example: 640px available, a 60px label, and 20px plus 32px at density 2 give a
                // 112px chip, leaving 528px for the caption.
                val maxTextWidth = maxWidth.roundToPx() - conditionsWidth

                // A chip as wide as the row leaves the caption no room, so the label is dropped
                // without measuring the caption.
                if (maxTextWidth <= 0) {
                    return@remember true
                }

                // hasVisualOverflow is true when the caption, held to one line in the remaining
                // width, would be cut off with an ellipsis.
                textMeasurer.measure(
                    text = text,
                    style = textStyle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    constraints = Constraints(maxWidth = maxTextWidth)
                ).hasVisualOverflow
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) makes the Row measure the chip at its natural width first, so the caption
            // takes only what is left and ellipsizes within it.
            Texts.CaptionMedium(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .testTag("DeliveryPrice"),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            if (expandable) {
                // clip comes before clickable, so the press ripple stays inside the rounded label
                // shape.
                Box(
                    modifier = Modifier
                        .background(
                            color = LocalAppColors.current.backgroundSecondary,
                            shape = LocalAppShapes.current.labelShapes.small
                        )
                        .clip(shape = LocalAppShapes.current.labelShapes.small)
                        .clickable { onClick() },
                    contentAlignment = Alignment.Center,
                ) {
                    // The 6dp and 4dp padding in the label state are the values the width estimate
                    // above assumes.
                    Row(
                        modifier = Modifier
                            .padding(vertical = LocalAppDimens.current.smallSpacing)
                            .padding(
                                start = if (isOverflow) 8.dp else 6.dp,
                                end = if (isOverflow) 8.dp else 4.dp,
                            )
                            .testTag("DeliveryInfoConditionButton"),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (!isOverflow) {
                            Texts.CaptionBold(conditionsText)
                        }

                        // With the label hidden, the chevron carries the conditions text as its
                        // content description, so accessibility services still announce the chip.
                        Icon(
                            painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                            contentDescription = if (isOverflow) conditionsText else null,
                            modifier = Modifier.size(16.dp),
                            tint = LocalAppColors.current.textPrimary
                        )
                    }
                }
            }
        }
    }

    // Keyed on text, so onShown runs on first composition and again only when the caption changes,
    // not on every recomposition.
    LaunchedEffect(key1 = text) {
        onShown()
    }
}
