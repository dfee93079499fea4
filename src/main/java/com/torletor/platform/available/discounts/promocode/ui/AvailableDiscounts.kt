/*
 * Renders a rounded card that shows a discount coupon's title and subtitle, an optional "activate
 * promo" pill and a tappable promo-code sticker. Every value comes from
 * AvailableDiscountsViewState, and the composables keep no state of their own. User actions go
 * back out as AvailableDiscountsEffect values through the shared onEvent callback: tapping the
 * pill sends ActivatePromocode.Start, and tapping the sticker sends CopyPromocode with the code
 * name. PromoCodeLabel measures the code before drawing it, to choose between a one-line footnote
 * style and a two-line caption style.
 */
package com.torletor.platform.available.discounts.promocode.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.platform.available.discounts.promocode.AvailableDiscountsViewState
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.nonScaledSp

/**
 * Letter spacing used only in the style that measures the promo code in PromoCodeLabel, so each
 * glyph gets this extra width during the fit check.
 */
private val FootnoteBoldLetterSpacing = 0.2.sp

@Composable
internal fun AvailableDiscounts(
    state: AvailableDiscountsViewState,
    onEvent: (AvailableDiscountsEffect) -> Unit
) {
    val dimensions = LocalAppDimens.current

    // The clip comes before the background so the background is drawn inside the rounded shape.
    // animateContentSize eases any height change over 300 ms, for example when the pill appears or
    // the label moves to two lines.
    Box(
        modifier = Modifier
            .padding(horizontal = dimensions.largeSpacing)
            .clip(shape = RoundedCornerShape(24.dp))
            .background(colorResource(id = R.color.lp_available_discounts_background))
            .animateContentSize(
                tween(
                    durationMillis = 300,
                    easing = LinearOutSlowInEasing
                )
            )
    ) {
        // SpaceBetween, together with the weighted text column, keeps the sticker against the
        // trailing edge.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(dimensions.largeSpacing),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // weight(1f) gives the text column whatever width is left after the fixed 110 dp
            // sticker, so a long title wraps instead of pushing the sticker out of the row.
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = dimensions.mediumSpacing)
            ) {

                Column(
                    verticalArrangement = Arrangement.spacedBy(dimensions.smallSpacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    Texts.BodyBold(
                        modifier = Modifier.testTag("Discount Coupon Title "),
                        text = state.discountCouponTitle,
                        color = LocalAppColors.current.textPrimary
                    )

                    Texts.Caption1Medium(
                        modifier = Modifier.testTag("Discount Coupon Subtitle"),
                        text = state.discountCouponSubtitle,
                        color = LocalAppColors.current.textSecondary
                    )
                }
                // When isShowButtonCoupon is false this emits nothing, so the column holds only
                // the title block and the 12 dp gap is not added.
                ActivatePromo(
                    state = state,
                    onEvent = onEvent
                )
            }

            // The copy lambda reads promoCodeName from the state used in this composition, so the
            // effect carries the same code the sticker shows.
            PromoCodeSticker(
                state.promoCode.promoCodeName,
                state.promoCode.promoCodeImage,
                {
                    onEvent(
                        AvailableDiscountsEffect.CopyPromocode(
                            promoCode = state.promoCode.promoCodeName
                        )
                    )
                }
            )
        }
    }
}

/**
 * Fixed pill sizes of 24, 102, 46 and 16 dp are written inline, hence the suppression.
 */
@Suppress("MagicNumber")
@Composable
private fun ActivatePromo(
    state: AvailableDiscountsViewState,
    onEvent: (AvailableDiscountsEffect) -> Unit
) {
    val dimensions = LocalAppDimens.current
    val activatePromocode = state.promoCode.activatePromoButton
    // The pill is shown only when the state asks for it; otherwise ActivatePromo draws nothing.
    if (state.isShowButtonCoupon) {
        // The pill stays visible when activatePromoButton.enabled is false, but clickable then
        // ignores taps, so no Start effect is sent.
        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier.height(24.dp).width(102.dp).clip(RoundedCornerShape(46.dp))
                .background(color = LocalAppColors.current.backgroundPrimary)
                .clickable(
                    enabled = activatePromocode.enabled,
                    onClick = {
                        onEvent.invoke(
                            AvailableDiscountsEffect.ActivatePromocode.Start
                        )
                    }
                ).testTag("ActivatePromo")

        ) {

            Row(
                modifier = Modifier.padding(start = dimensions.mediumSpacing),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Texts.CaptionBold(
                    modifier = Modifier.testTag("ActivatePromoTitle"),
                    text = activatePromocode.text,
                    color = activatePromocode.color()
                )
                // The spinner needs both loading and a promo that is not yet applied. With
                // isActivatePromocodeLoading true and isPromoApplied true, the icon is shown
                // instead.
                if (state.isActivatePromocodeLoading && !state.promoCode.isPromoApplied) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(
                            start = dimensions.mediumSpacing,
                            end = dimensions.mediumSpacing
                        ).size(16.dp),
                        color = activatePromocode.color(),
                        strokeWidth = 2.dp
                    )
                } else {
                    Image(
                        modifier = Modifier.padding(start = dimensions.mediumSpacing)
                            .testTag("ActivatePromoImage"),
                        painter = painterResource(activatePromocode.icon),
                        contentDescription = "ActivatePromoImage"
                    )
                }
            }
        }
    }
}

@Composable
private fun PromoCodeSticker(
    text: String,
    backgroundImage: Int,
    onCopy: () -> Unit
) {
    // The whole 110 dp box is the tap target, so a tap on the image or on the label triggers
    // onCopy.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .width(110.dp)
            .clickable(
                onClick = onCopy
            )
            .testTag("Discount Coupon Image"),
    ) {
        // FillBounds stretches the background to exactly 110 × 59 dp, ignoring the drawable's
        // aspect ratio.
        Image(
            painter = painterResource(id = backgroundImage),
            contentDescription = "coupon",
            modifier = Modifier
                .fillMaxWidth()
                .height(59.dp),
            contentScale = ContentScale.FillBounds
        )
        // The 8 dp padding on each side leaves 94 dp of width for the label, and that is the width
        // PromoCodeLabel measures against.
        PromoCodeLabel(
            Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            text
        )
    }
}

@Composable
private fun PromoCodeLabel(
    modifier: Modifier,
    text: String
) {
    // The text measurer is remembered, so each recomposition reuses it instead of creating a new
    // one.
    val measurer = rememberTextMeasurer()
    val font = LocalAppFonts.current.FootnoteBold
    val fontFamily = font.toFontFamily()
    val color = LocalAppColors.current.backgroundPrimary
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The fit check uses the label's maximum width in pixels, after the 8 dp padding on each
        // side.
        val widthPx = constraints.maxWidth
        // The measurement uses 14 sp passed through nonScaledSp.
        val fontSize = 14.sp.nonScaledSp

        // Checks whether the code fits on a single line at the footnote size
        val isOverflow = remember(text, widthPx, fontFamily, fontSize) {
            // A zero or negative width cannot be measured, so it counts as a fit and the footnote
            // style is used.
            if (widthPx <= 0) {
                false
            } else {
                // The code is laid out on one line against the available width. hasVisualOverflow
                // is true when that line is wider than widthPx, for example a 120 px line in a 100
                // px box.
                measurer.measure(
                    text = AnnotatedString(text),
                    maxLines = 1,
                    style = TextStyle(
                        fontFamily = fontFamily,
                        fontSize = fontSize,
                        letterSpacing = FootnoteBoldLetterSpacing
                    ),
                    constraints = Constraints(maxWidth = widthPx)
                ).hasVisualOverflow
            }
        }

        // Text that overflows falls back to the caption style, wraps onto at most two lines and is
        // cut with an ellipsis after that.
        if (isOverflow) {
            Texts.CaptionBold(
                text = text,
                maxLines = 2,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                color = color
            )
        } else {
            // Text that fits is drawn on one line in the footnote style.
            Texts.FootnoteBold(
                text = text,
                maxLines = 1,
                textAlign = TextAlign.Center,
                color = color
            )
        }
    }
}
