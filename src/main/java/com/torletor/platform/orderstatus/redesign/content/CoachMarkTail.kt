/*
 * Draws an onboarding coach mark: a rounded, shadowed card with a title, body text and one or two
 * buttons, plus a triangular tail above or below the card. OnboardingCoachMarkRedesign stacks an
 * optional top tail, the card and an optional bottom tail in one column. CoachMarkTail paints a
 * blurred shadow under the triangle on the native canvas, then fills the triangle with the card's
 * background color. CoachMarkButton renders each action as a fixed-height clickable box, and the
 * private constants supply the sizes and gaps.
 */
package com.torletor.platform.orderstatus.redesign.content

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.shadowLayer

private val COACH_MARK_SHADOW_COLOR = Color.Black.copy(alpha = 0.1f)
private val COACH_MARK_CARD_RADIUS = 12.dp
private val COACH_MARK_CARD_PADDING = 16.dp
private val COACH_MARK_BLOCK_GAP = 12.dp
private val COACH_MARK_TEXT_GAP = 8.dp
private val COACH_MARK_BUTTON_GAP = 8.dp
private val COACH_MARK_BUTTON_HEIGHT = 32.dp
private val COACH_MARK_BUTTON_RADIUS = 8.dp
private val COACH_MARK_BUTTON_HORIZONTAL_PADDING = 12.dp
private val COACH_MARK_TAIL_WIDTH = 27.dp
private val COACH_MARK_TAIL_HEIGHT = 13.dp
/**
 * The tail's base is pushed this far past its canvas toward the card, so the triangle overlaps the
 * card edge and no seam shows between them.
 */
private val COACH_MARK_TAIL_OVERLAP = 1.dp
private val COACH_MARK_TITLE_LINE_HEIGHT = 20.4.sp
private val COACH_MARK_TEXT_LINE_HEIGHT = 20.8.sp

@Composable
private fun CoachMarkTail(isTop: Boolean) {
    val tailColor = LocalAppColors.current.backgroundPrimary
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Canvas(modifier = Modifier.size(width = COACH_MARK_TAIL_WIDTH, height = COACH_MARK_TAIL_HEIGHT)) {
            val overlap = COACH_MARK_TAIL_OVERLAP.toPx()
            val shadowRadius = 8.dp.toPx()
            // For a top tail the base sits at height plus overlap and the apex at 0, so with a
            // 13dp canvas the base is 1dp below the canvas and the triangle points up. A bottom
            // tail mirrors this, with the base at -1dp and the apex at 13dp.
            val yEdge = if (isTop) size.height + overlap else -overlap
            val yMiddle = if (isTop) 0f else size.height
            val path = Path().apply {
                moveTo(0f, yEdge)
                lineTo(size.width / 2f, yMiddle)
                lineTo(size.width, yEdge)
                close()
            }
            // The blurred shadow is clipped so it does not spill onto the card side of the tail.
            val shadowClipTop = if (isTop) -shadowRadius else 0f
            val shadowClipBottom = if (isTop) size.height else size.height + shadowRadius
            clipRect(
                left = -shadowRadius,
                top = shadowClipTop,
                right = size.width + shadowRadius,
                bottom = shadowClipBottom,
            ) {
                // BlurMaskFilter is an android.graphics class, so the shadow goes through a
                // platform Paint on the native canvas rather than a Compose draw call.
                drawContext.canvas.nativeCanvas.drawPath(
                    path.asAndroidPath(),
                    Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = COACH_MARK_SHADOW_COLOR.toArgb()
                        maskFilter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
                    },
                )
            }
            // Filled after the shadow and outside the clip, so the solid triangle covers the inner
            // part of the blur and only the soft edge remains visible.
            drawPath(path, color = tailColor)
        }
    }
}

@Composable
private fun CoachMarkButton(
    text: String,
    filled: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(COACH_MARK_BUTTON_RADIUS)
    val colors = LocalAppColors.current
    // The order of modifiers matters. The background is painted under the whole box, clickable
    // makes the full box including horizontal padding the touch target, and the padding only
    // insets the label.
    Box(
        modifier = Modifier
            .height(COACH_MARK_BUTTON_HEIGHT)
            .background(
                color = if (filled) colors.mainSecondary else Color.Transparent,
                shape = shape,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = COACH_MARK_BUTTON_HORIZONTAL_PADDING),
        contentAlignment = Alignment.Center,
    ) {
        Texts.Footnote1SemiBold(
            text = text,
            color = colors.mainPrimary,
        )
    }
}

@Composable
fun OnboardingCoachMarkRedesign(
    modifier: Modifier,
    title: String,
    text: String,
    buttonText: String,
    onButtonClick: () -> Unit,
    position: CoachMarkTailPosition,
    secondaryButtonText: String?,
    onSecondaryButtonClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only TOP draws a tail here and only BOTTOM draws one after the card. Any other position
        // leaves the card without a tail.
        if (position == CoachMarkTailPosition.TOP) {
            CoachMarkTail(isTop = true)
        }

        // The tail box spans the full width while the card is inset by largeSpacing. Because the
        // tail centers its canvas, it lines up with the card's middle.
        Column(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .shadowLayer(
                    color = COACH_MARK_SHADOW_COLOR,
                    cornerRadius = COACH_MARK_CARD_RADIUS,
                    blurRadius = 8.dp,
                )
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = RoundedCornerShape(COACH_MARK_CARD_RADIUS),
                )
                .padding(COACH_MARK_CARD_PADDING),
            verticalArrangement = Arrangement.spacedBy(COACH_MARK_BLOCK_GAP),
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(COACH_MARK_TEXT_GAP),
                horizontalAlignment = Alignment.Start,
            ) {
                Texts.Headline(
                    text = title,
                    lineHeight = COACH_MARK_TITLE_LINE_HEIGHT,
                )
                Texts.BodyMedium(
                    text = text,
                    lineHeight = COACH_MARK_TEXT_LINE_HEIGHT,
                )
            }

            // spacedBy with Alignment.End packs the buttons to the right edge. When both are
            // present, the secondary button sits left of the primary one.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(COACH_MARK_BUTTON_GAP, Alignment.End),
                verticalAlignment = Alignment.Top,
            ) {
                // When secondaryButtonText is null no secondary button is composed and
                // onSecondaryButtonClick is never attached.
                if (secondaryButtonText != null) {
                    CoachMarkButton(
                        text = secondaryButtonText,
                        onClick = onSecondaryButtonClick,
                        filled = false,
                    )
                }
                CoachMarkButton(
                    text = buttonText,
                    onClick = onButtonClick,
                    filled = true,
                )
            }
        }

        if (position == CoachMarkTailPosition.BOTTOM) {
            CoachMarkTail(isTop = false)
        }
    }
}
