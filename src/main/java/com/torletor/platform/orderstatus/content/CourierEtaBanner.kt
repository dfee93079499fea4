/*
 * Draws a courier arrival banner on the order status screen: a full-width gradient row with a
 * courier icon, centred text and a watch icon. CourierEtaBanner reads the view state to decide
 * whether to draw anything at all. When the state asks for it, the banner sends a mark-shown
 * effect back through the callback. CourierEtaBannerText sets the title so that everything from
 * its first digit onward is bold.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.getNonScaledSp

@Composable
fun CourierEtaBanner(
    modifier: Modifier,
    state: OrderStatusViewState.CourierEtaBannerViewState,
    effect: (OrderStatusEffect) -> Unit
) {
    val text = state.title
    // The early return means that, for a hidden banner, neither the mark-shown effect nor the row
    // is composed.
    if (!state.shouldShowBanner) return

    if (state.shouldMarkBannerShownOnDisplay) {
        // The effect is keyed on the title. It runs when the banner enters composition and again
        // whenever the title changes. A recomposition with the same title does not resend
        // MarkBannerShown.
        LaunchedEffect(text) {
            effect(OrderStatusEffect.CourierTimeTrack.MarkBannerShown)
        }
    }

    // The gradient runs from the theme's mainPrimary colour on the left to a fixed colour on the
    // right.
    val gradient: Brush = Brush.horizontalGradient(
        colors = listOf(
            LocalAppColors.current.mainPrimary,
            Color(0xFF0066FF),
        )
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = gradient,
                shape = RoundedCornerShape(LocalAppDimens.current.cornerRadius)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tint Color.Unspecified keeps the drawable's own colours. A null contentDescription
        // leaves these decorative icons unlabelled.
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_delivery_man_white_24),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier
                .padding(
                    horizontal = LocalAppDimens.current.mediumSpacing,
                    vertical = 12.dp
                )
                .size(LocalAppDimens.current.iconsMediumSize)
        )
        // With weight 1f and fill, the text takes all the width left between the two padded icons.
        // Long titles therefore wrap instead of pushing the icons out.
        CourierEtaBannerText(
            modifier = Modifier.weight(
                weight = 1f,
                fill = true
            ),
            text = text
        )
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_watch_fill_24),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier
                .padding(
                    horizontal = LocalAppDimens.current.mediumSpacing,
                    vertical = 12.dp
                )
                .size(LocalAppDimens.current.iconsMediumSize)
        )
    }
}

@Composable
fun CourierEtaBannerText(modifier: Modifier, text: String) {
    val textColor = LocalAppColors.current.textTertiary
    val mediumSpanStyle = SpanStyle(
        color = textColor,
        fontSize = getNonScaledSp(14.sp),
        fontFamily = LocalAppFonts.current.FootnoteMedium.toFontFamily()
    )
    // The bold part gets both FontWeight.Bold and the FootnoteBold family.
    val boldSpanStyle = SpanStyle(
        color = textColor,
        fontSize = getNonScaledSp(14.sp),
        fontWeight = FontWeight.Bold,
        fontFamily = LocalAppFonts.current.FootnoteBold.toFontFamily()
    )
    // Text from the first digit on is shown in bold
    val digitStartIndex = text.indexOfFirst { it.isDigit() }
    // For the title "Arrives in 15 min", digitStartIndex is 11. "Arrives in " gets the medium
    // style and "15 min" gets the bold style. A title with no digit, including an empty one, is
    // passed on as a plain string with no spans.
    val displayText: CharSequence = if (digitStartIndex == -1) {
        text
    } else {
        buildAnnotatedString {
            withStyle(mediumSpanStyle) {
                append(text.substring(0, digitStartIndex))
            }
            withStyle(boldSpanStyle) {
                append(text.substring(digitStartIndex))
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The Box centres the text block. TextAlign.Center also centres each line when the text
        // wraps.
        Texts.FootnoteMedium(
            color = textColor,
            lineHeight = getNonScaledSp(20.sp),
            textAlign = TextAlign.Center,
            text = displayText,
        )
    }
}
