/*
 * Dims the whole screen except a rounded cutout over a target rectangle given in window
 * coordinates, and places a coach mark card next to that cutout. The outer box records its own
 * window position so that window-space rectangles can be turned into local ones for drawing and
 * layout. A tap anywhere on the scrim calls onDismiss, while the card swallows its own taps. The
 * card's vertical position comes from the tail position and is clamped into the band of
 * cardScreenRect when that band has height, or into the overlay otherwise. The card's measured
 * height is reported back through measureCoachMarkHeight.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import kotlin.math.roundToInt

@Composable
fun OrderStatusOnboardingOverlayRedesign(
    modifier: Modifier,
    rect: Rect?,
    cornerRadius: Dp,
    tailPosition: CoachMarkTailPosition,
    title: String,
    body: String,
    cta: String,
    onCta: () -> Unit,
    onDismiss: () -> Unit,
    guideLabel: String? = null,
    onGuideLabelClick: () -> Unit = {},
    measureCoachMarkHeight: (Float) -> Unit = {},
    cardScreenRect: Rect = Rect.Zero,
) {
    // A null rect renders nothing: there is no scrim and no tap handling.
    val hole = rect ?: return
    // This is read during composition, so a position update recomposes the content. Until the
    // first placement it stays zero, which treats the overlay as sitting at the window origin.
    val offset = remember { mutableStateOf(Offset.Zero) }
    val dim = LocalAppColors.current.textPrimary.copy(alpha = 0.50f)

    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                offset.value = coordinates.positionInWindow()
            }
            .pointerInput(onDismiss) {
                // Keyed on onDismiss, so a new lambda restarts the detector instead of calling a
                // stale one.
                detectTapGestures(onTap = { onDismiss() })
            },
    ) {
        // For example, a hole with top 400 in an overlay placed at window y 80 gets a local top of
        // 320.
        val holeLocal = hole.translate(-offset.value)
        // A card rect with zero height, including the default Rect.Zero, becomes null, and the
        // card is then clamped to the overlay.
        val cardLocal = cardScreenRect.takeIf { it.height > 0f }?.translate(-offset.value)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithContent {
                    drawRect(dim)
                    val corner = cornerRadius.toPx()
                    // The color is irrelevant because Clear wipes the covered pixels whatever
                    // color is drawn.
                    drawRoundRect(
                        color = Color.Black,
                        topLeft = holeLocal.topLeft,
                        size = Size(holeLocal.width, holeLocal.height),
                        cornerRadius = CornerRadius(corner, corner),
                        blendMode = BlendMode.Clear,
                    )
                },
        )
        OnboardingCoachMarkRedesign(
            Modifier
                .layout { measurable, constraints ->
                    val c = constraints.copy(minHeight = 0, maxHeight = Int.MAX_VALUE)
                    val placeable = measurable.measure(c)
                    val coachHeight = placeable.height
                    // The card overlaps the hole by the tail height. At density 3, tailPx is 36,
                    // so a hole bottom of 500 gives belowY 464, and a hole top of 300 with a card
                    // height of 200 gives aboveY 136.
                    val tailPx = 12.dp.roundToPx()
                    // Card below the hole, shifted up by the tail height
                    val belowY = holeLocal.bottom.roundToInt() - tailPx
                    // Card above the hole, shifted down by the tail height
                    val aboveY = holeLocal.top.roundToInt() - coachHeight + tailPx
                    val y = when (tailPosition) {
                        CoachMarkTailPosition.TOP -> belowY
                        CoachMarkTailPosition.BOTTOM -> aboveY
                    }
                    val guideTop = if (cardLocal != null && cardLocal.height > 0f) {
                        cardLocal.top.roundToInt().coerceIn(0, constraints.maxHeight)
                    } else {
                        0
                    }
                    val guideBottom = if (cardLocal != null && cardLocal.height > 0f) {
                        cardLocal.bottom.roundToInt().coerceIn(0, constraints.maxHeight)
                    } else {
                        constraints.maxHeight
                    }
                    val minY = guideTop
                    // coerceAtLeast keeps the range valid when the card is taller than the band,
                    // which pins the card to guideTop. With a band from 100 to 700 and a card
                    // height of 200, maxY is 500, so a y of 600 becomes 500.
                    val maxY = (guideBottom - coachHeight).coerceAtLeast(minY)
                    val finalY = y.coerceIn(minY, maxY)
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        placeable.place(0, finalY)
                    }
                }
                .onSizeChanged { measureCoachMarkHeight(it.height.toFloat()) }
                .pointerInput(Unit) {
                    // Taps on the card are consumed here so they never reach the scrim's dismiss
                    // handler.
                    detectTapGestures(onTap = { /* absorb taps */ })
                },
            title,
            body,
            cta,
            onCta,
            tailPosition,
            guideLabel,
            onGuideLabelClick,
        )
    }
}

@Composable
internal fun rememberOnboardingAnchorState(): OnboardingAnchorState {
    // The same instance is kept for this call site across recompositions.
    return remember { OnboardingAnchorState() }
}
