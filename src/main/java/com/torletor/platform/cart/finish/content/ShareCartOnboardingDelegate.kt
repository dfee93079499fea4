/*
 * Shows an onboarding overlay on the cart finish screen that points at the share button. The
 * delegate sends an analytics effect when it enters composition and merges the share button
 * rectangles into one bounding box. Only when button geometry is present does it emit three layers
 * in order: a dimmed canvas with the button areas cut out, a white arrow tip under the box, and a
 * message card placed below the box. The card's position depends on the box, the container height
 * and its own measured height, so it can move after its first layout. The card's button dismisses
 * the overlay by sending HideOnboarding through onEffect.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.util.forEach
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun ShareCartOnboardingDelegate(
    state: CartFinishViewState.ShareCartOnboardViewState,
    shareButtonState: State<ShareButtonComposeState?>,
    containerSize: State<IntSize>,
    onEffect: (CartFinishEffect) -> Unit
) {
    // Keyed on Unit, this runs once when the delegate enters composition, so recompositions caused
    // by geometry changes do not repeat the analytics event.
    LaunchedEffect(Unit) {
        onEffect(CartFinishEffect.Analytics.OnboardingShareCart)
    }

    // Bounding box of all share button rectangles
    val rect = shareButtonState.value?.let { shareState ->
        var maxRight = -Float.MAX_VALUE
        // Each bound starts at the opposite extreme so the first rectangle replaces all four; with
        // no rectangles the bounds keep these extremes.
        var minLeft = Float.MAX_VALUE
        var minTop = Float.MAX_VALUE
        var maxBottom = -Float.MAX_VALUE

        // The key is ignored and only the rectangles matter; for example (0,0,40,20) and
        // (50,5,90,30) merge into (0,0,90,30).
        shareState.rectangles.forEach { viewIndex, rect ->
            maxRight = maxOf(maxRight, rect.right)
            minLeft = minOf(minLeft, rect.left)
            minTop = minOf(minTop, rect.top)
            maxBottom = maxOf(maxBottom, rect.bottom)
        }

        Rect(minLeft, minTop, maxRight, maxBottom)
    }

    // Nothing is drawn while shareButtonState is null.
    rect?.let { rc ->
        Fade(shareButtonState)
        ShareOnBoardingArrow(Modifier.fillMaxSize(), rc)
        ShareOnboardMessage(rc, onEffect, containerSize, state)
    }
}


/**
 * Draws a half-transparent scrim over the full size and clears a rounded hole for each share
 * button rectangle, so the button stays visible through it.
 */
@Composable
internal fun Fade(state: State<ShareButtonComposeState?>) {
    // The state value is read during composition, and both the press handler and the draw block
    // use that value.
    val fadeState = state.value
    val appColors = LocalAppColors.current

    Canvas(modifier = Modifier
        .fillMaxSize()
        .pointerInput(Unit) {
            detectTapGestures (
                onPress = { tapOffset ->
                fadeState?.rectangles?.forEach { viewIndex, rectangle ->
                    if (rectangle.contains(tapOffset)) {
                        // A press inside any button rectangle leaves onPress early; presses
                        // anywhere else reach the end of the handler.
                        return@detectTapGestures
                    }
                }
            }
        )
    }) {
        val canvas = drawContext.canvas.nativeCanvas

        // Drawing into a separate layer confines BlendMode.Clear to the scrim's pixels, so the
        // holes show the content beneath instead of erasing the whole canvas.
        val checkPoint = canvas.saveLayer(null, null)
        // The scrim is textPrimary at 50% alpha, drawn first so the holes below have something to
        // clear.
        drawRect(appColors.textPrimary, alpha = 0.5f, style = Fill)
        // Cut the share button areas out of the dimmed layer
        fadeState?.let { state ->
            state.rectangles?.forEach { viewIndex, rectangle ->
                drawPath(
                    path = Path().apply {
                        // Each hole uses the same cornerRadius on all four corners.
                        addRoundRect(
                            RoundRect(
                                rect = rectangle,
                                topLeft = state.cornerRadius,
                                topRight = state.cornerRadius,
                                bottomRight = state.cornerRadius,
                                bottomLeft = state.cornerRadius,
                            )
                        )
                    },
                    color = androidx.compose.ui.graphics.Color.Transparent,
                    blendMode = BlendMode.Clear,
                )
            }
        }
        // Composites the layer back onto the canvas; this must come after every clear draw, or the
        // holes are lost.
        canvas.restoreToCount(checkPoint)
    }
}

/**
 * Draws a small white pointer whose tip touches the bottom center of rect and widens downward
 * toward the message card.
 */
@Composable
fun ShareOnBoardingArrow(modifier: Modifier, rect: Rect) {
    Canvas(modifier = modifier.fillMaxSize()) {
        // At density 2 the height is 18px and the base 26px; with rect center x 100 and bottom
        // 200, the tip is (100,200) and the base corners are (87,218) and (113,218).
        val triangleHeight = 9.dp.toPx()
        val triangleBase = 13.dp.toPx()
        val triangleTip = Offset(rect.center.x, rect.bottom)
        val triangleBaseY = triangleTip.y + triangleHeight

        // Places the curve's first control point 15% of the base width sideways from the tip, so
        // 3.9px for a 26px base.
        fun standardBezierProportion(valuePx: Float) = valuePx * 0.15f

        val path = Path().apply {
            moveTo(triangleTip.x, triangleTip.y)
            // The left flank curves from the tip to the left base corner, with control points at
            // 30% and 60% of the height, giving concave sides instead of straight edges.
            cubicTo(
                triangleTip.x - standardBezierProportion(triangleBase),
                triangleTip.y + 0.3f * triangleHeight,
                triangleTip.x - triangleBase / 2,
                triangleTip.y + 0.6f * triangleHeight,
                triangleTip.x - triangleBase / 2,
                triangleBaseY
            )
            lineTo(triangleTip.x + triangleBase / 2, triangleBaseY)
            // The right flank mirrors the left, running from the right base corner back up to the
            // tip.
            cubicTo(
                triangleTip.x + triangleBase / 2,
                triangleTip.y + 0.6f * triangleHeight,
                triangleTip.x + standardBezierProportion(triangleBase),
                triangleTip.y + 0.3f * triangleHeight,
                triangleTip.x,
                triangleTip.y
            )
            close()
        }
        drawPath(path, Color.White)

    }
}

/**
 * Shows the title, body and dismiss button in a card placed below rect and clamped to stay inside
 * the container.
 */
@Composable
private fun ShareOnboardMessage(
    rect: Rect,
    onEffect: (CartFinishEffect) -> Unit,
    containerSize: State<IntSize>,
    viewState: CartFinishViewState.ShareCartOnboardViewState
) {
    // Holds the card's measured size, which stays null until the first onSizeChanged, so the first
    // pass treats the tooltip height as 0dp.
    var size = remember { mutableStateOf<IntSize?>(null) }

    with(LocalDensity.current) {
        val spacing = LocalAppDimens.current.mediumSpacing

        // The preferred top edge is one mediumSpacing below the bottom of the button box.
        var buttonOffset = rect.bottom.toDp() + spacing

        val tooltipHeight = size.value?.height?.toDp() ?: 0.dp

        val containerHeight = containerSize.value.height.toDp()

        // The lowest top edge that still leaves mediumSpacing between the card's bottom and the
        // container's bottom.
        val buttonBottomY = containerHeight - spacing - tooltipHeight

        // Only pulls the card upward; for example, with a container of 800dp, spacing 16dp and a
        // card 200dp tall, the limit is 584dp, so a preferred offset of 716dp becomes 584dp.
        buttonOffset = if (buttonOffset > buttonBottomY) buttonBottomY else buttonOffset

        // The offset is animated, so when the measured height arrives and the clamp changes, the
        // card slides instead of jumping.
        val animatedOffset by animateDpAsState(targetValue = buttonOffset)
        val interactionSource = remember { MutableInteractionSource() }
        Box(modifier = Modifier
            .padding(horizontal = 16.dp)
            .offset(y = animatedOffset)
            .fillMaxWidth()
            .onSizeChanged { size.value = it }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { }
            )

        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        LocalAppColors.current.backgroundPrimary,
                        RoundedCornerShape(12.dp),
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Texts.Headline(
                    text = viewState.title,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(modifier = Modifier.height(8.dp))
                Texts.BodyMedium(
                    text = viewState.text,
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Hiding goes through onEffect only, since this composable holds no visibility
                    // state of its own.
                    Button(
                        modifier = Modifier.height(36.dp),
                        onClick = { onEffect(CartFinishEffect.ShareCart.HideOnboarding) },
                        elevation = null,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = LocalAppColors.current.mainSecondary,
                        ),
                        contentPadding = PaddingValues(
                            vertical = 0.dp,
                            horizontal = 16.dp,
                        ),
                    ) {
                        Texts.Footnote1SemiBold(text = viewState.buttonText,
                            color = LocalAppColors.current.mainPrimary)
                    }
                }
            }
        }
    }

}
