/*
 * Renders a tappable discount floating action that is either a compact icon or an expanded badge
 * with a percent icon, a title and a subtitle. Discount chooses between the two forms and animates
 * the size change. Badge works out a maximum text width from the screen width. Each AutoSizeText
 * then shrinks its font until its single line fits, and writes its measured width into the shared
 * TextConstraints. CustomBadge receives the larger of the two widths, so it updates once both
 * texts have reported.
 */
package com.torletor.platform.main.android.ui.floatingaction.badge

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionCallbacksDelegate
import com.torletor.platform.main.android.ui.floatingaction.FloatingActionType
import com.torletor.platform.main.android.ui.floatingaction.FloatingMode
import com.torletor.platform.main.android.ui.floatingaction.DrawIcon
import com.torletor.platform.main.android.ui.floatingaction.isExtended
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.getNonScaledSp
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
internal fun Discount(
    expanded: Boolean,
    mode: FloatingMode,
    type: FloatingActionType,
    delegate: FloatingActionCallbacksDelegate,
) {
    val dimens = LocalAppDimens.current

    Row(
        modifier = Modifier
            .padding(dimens.smallSpacing)
            .clickableWithoutIndication {
                // The whole row is the click target, and it shows no ripple or indication.
                delegate.onClick()
            }
            .animateContentSize(
                animationSpec = tween(
                    durationMillis = 600,
                    easing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
                )
            )
            .testTag("FloatingActionAvailableDiscountsNewOffer"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The expanded badge is shown only when isExtended returns true for this mode and expanded
        // flag; otherwise only the icon is drawn.
        if (isExtended(mode, expanded)) {
            Badge(type)
        } else {
            DrawIcon(type)
        }
    }
}

@Composable
private fun AutoSizeText(
    text: String,
    color: Color,
    fontFamily: FontFamily,
    fontSize: Float,
    maxWidthPx: Float,
    onWidth: (Float) -> Unit,
) {
    // The scale and ready flag are remembered per text and width limit, so either change restarts
    // measuring at full size.
    var scale by remember(text, maxWidthPx) { mutableFloatStateOf(1f) }
    var ready by remember(text, maxWidthPx) { mutableStateOf(false) }
    val density = LocalDensity.current
    val maxWidthDp = with(density) { maxWidthPx.toDp() }

    Text(
        text = text,
        modifier = Modifier.widthIn(max = maxWidthDp),
        color = if (ready) color else Color.Transparent,
        fontSize = getNonScaledSp((fontSize * scale).sp),
        fontFamily = fontFamily,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { res ->
            if (res.hasVisualOverflow && scale > 0.5f) {
                // Each overflowing layout shrinks the font by 5% and triggers another layout pass.
                // From 1.0 the scale reaches 0.5133 after 13 steps and 0.4877 after 14, where
                // shrinking stops. At that point a 16sp title is about 7.8sp, even if it still
                // overflows.
                scale *= 0.95f
            } else {
                // The width is reported only once shrinking ends, so callers never see the width
                // of an overflowing intermediate layout.
                ready = true
                onWidth(res.size.width.toFloat())
            }
        }
    )
}

@Composable
private fun Badge(
    type: FloatingActionType
) {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val dimens = LocalAppDimens.current

    val constraints = remember(configuration, density, dimens) { //вычисляем ограничения по ширине для текста
        // The screen width is in px, so it can be compared with the other px values below.
        val screenWidthPx = with(density) { configuration.screenWidthDp.dp.toPx() }
        val horizontalPaddingPx = with(density) { (dimens.smallSpacing * 2f + dimens.mediumSpacing * 2f).toPx() }
        // density-dependent badge width plus the 52dp icon box
        val reservedWidthPx = (density.density * 75f - 210f).coerceAtLeast(0f) + 210f + 52f
        // The text limit is clamped at 0, so a narrow screen never produces a negative widthIn
        // bound.
        TextConstraints((screenWidthPx - horizontalPaddingPx - reservedWidthPx).coerceAtLeast(0f))
    }

    Box(contentAlignment = Alignment.TopStart) {
        // The badge receives the wider of the two reported line widths, so it updates as each text
        // finishes measuring.
        CustomBadge(maxOf(constraints.titleWidth.floatValue, constraints.subtitleWidth.floatValue))

        Box(modifier = Modifier.size(52.dp), contentAlignment = Alignment.Center) {
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_percent_24),
                contentDescription = null,
                tint = LocalAppColors.current.backgroundPrimary
            )
        }

        // The column starts at 74dp from the left, which places both text lines to the right of
        // the 52dp icon box.
        Column(modifier = Modifier.padding(start = 74.dp, top = dimens.mediumSpacing)) {
            AutoSizeText(
                text = type.primaryContent.title,
                color = LocalAppColors.current.backgroundPrimary,
                fontFamily = LocalAppFonts.current.BodyBold.toFontFamily(),
                fontSize = 16f,
                maxWidthPx = constraints.maxTextWidthPx,
                onWidth = { constraints.titleWidth.floatValue = it }
            )
            Spacer(Modifier.height(2.dp))
            AutoSizeText(
                text = type.primaryContent.subTitle,
                color = LocalAppColors.current.backgroundPrimary,
                fontFamily = LocalAppFonts.current.Caption1Medium.toFontFamily(),
                fontSize = 12f,
                maxWidthPx = constraints.maxTextWidthPx,
                onWidth = { constraints.subtitleWidth.floatValue = it }
            )
        }
    }
}
