/*
 * Draws a pulsing placeholder fill behind composables while their content loads, with the color's
 * alpha cycling between 1 and 0.2. SharedLoadingAnimation runs one animation and publishes its
 * State through LocalLoadingAnimationColor, so every loading modifier inside it pulses in step.
 * Outside such a provider, each modifier starts its own animation from its params. The modifier
 * reads the color only while drawing and reuses a cached outline until the size, layout direction
 * or shape changes.
 */
package com.torletor.uikit.extensions

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

/**
 * A null default means no shared animation is in scope, which makes Modifier.loading fall back to
 * its own animation.
 */
val LocalLoadingAnimationColor = compositionLocalOf<State<Color>?> { null }

val EaseOutEasing = CubicBezierEasing(0.33f, 1f, 0.68f, 1f)

@Composable
fun SharedLoadingAnimation(
    params: AnimationParams = AnimationParams(
        color = LocalAppColors.current.backgroundSecondary,
        easing = EaseOutEasing,
        startDelayMillis = 0,
    ),
    content: @Composable () -> Unit,
) {
    // The State object is provided rather than its value, and the transition keeps that object
    // across recompositions, so content is not recomposed on every frame.
    CompositionLocalProvider(
        LocalLoadingAnimationColor provides fadingInfiniteLoadingAnimationState(params),
        content = content,
    )
}

/**
 * The alpha goes from 1 to 0.2 over 1000 ms and then reverses, so one fade out and back takes 2000
 * ms. Any alpha already in params.color is replaced, and startDelayMillis delays only the first
 * cycle.
 */
@Composable
fun fadingInfiniteLoadingAnimationState(params: AnimationParams): State<Color> =
    rememberInfiniteTransition(label = "").animateColor(
        initialValue = params.color.copy(alpha = 1f, ),
        targetValue = params.color.copy(alpha = .2f),
        animationSpec = InfiniteRepeatableSpec(
            animation = tween(1000, easing = params.easing),
            repeatMode = RepeatMode.Reverse,
            initialStartOffset = StartOffset(params.startDelayMillis),
        ),
        label = "",
    )

/**
 * A non-null percentage takes precedence over cornerRadius and is truncated by toInt, so 50.9f
 * becomes RoundedCornerShape(50).
 */
@Composable
fun Modifier.loading(
    params: AnimationParams = AnimationParams(
        color = LocalAppColors.current.backgroundSecondary,
        easing = EaseOutEasing,
        startDelayMillis = 0,
    ),
    cornerRadius: Dp = LocalAppDimens.current.paddingDimensions.run { 12.dp },
    percentage: Float? = null,
    shape: RoundedCornerShape = percentage?.let { RoundedCornerShape(it.toInt()) } ?: RoundedCornerShape(cornerRadius),
    loadingCycleDurationFactor: Float = 1f,
): Modifier {
    // A shared State from SharedLoadingAnimation takes precedence, and params are then ignored.
    val value = LocalLoadingAnimationColor.current ?: fadingInfiniteLoadingAnimationState(params)
    // The cache is remembered per call site, so it survives recompositions and redraws.
    val outlineCache = remember { LoadingOutlineCache() }
    return this.drawBehind {
        // Reading the State here ties each animation frame to a redraw rather than a
        // recomposition.
        val color = value.value
        // Reference check: a RectangleShape is filled directly, with no outline or caching.
        if (shape === RectangleShape) {
            drawRect(color = color)
        } else {
            // The cached outline is reused only when size, layout direction and shape all match
            // this draw. Otherwise createOutline builds a new one, and all four cache fields are
            // overwritten together.
            val outline = outlineCache.outline.takeIf {
                it != null && outlineCache.size == size && outlineCache.layoutDirection == layoutDirection && outlineCache.shape == shape
            } ?: shape.createOutline(size, layoutDirection, this)
                .also { value ->
                    outlineCache.size = size
                    outlineCache.layoutDirection = layoutDirection
                    outlineCache.shape = shape
                    outlineCache.outline = value
                }
            drawOutline(outline = outline, color = color)
        }
    }
}
