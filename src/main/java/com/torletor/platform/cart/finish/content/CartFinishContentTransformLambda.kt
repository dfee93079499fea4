/*
 * Builds the transition for an animated content switch. The incoming content fades in while
 * sliding up into place, and the outgoing content fades out while sliding up and away, both at the
 * same time.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith

internal class CartFinishContentTransformLambda : Function1<AnimatedContentTransitionScope<*>, ContentTransform> {
    /**
     * The scope argument is not read, so every switch animates the same way.
     */
    override fun invoke(p1: AnimatedContentTransitionScope<*>): ContentTransform = run {
                val easing = CubicBezierEasing(0.5f, 0.0f, 1.0f)
                // Enter lasts 280 ms with the shared easing, and exit lasts only 140 ms with the
                // default tween easing. For 300 px of height, entry starts 100 px low and exit
                // ends 75 px high, the same offsets as SlideInOffsetLambda and
                // SlideOutOffsetLambda.
                fadeIn(
                    animationSpec = tween(
                        280,
                        easing = easing
                    )
                ) + slideInVertically(
                    animationSpec = tween(
                        280,
                        easing = easing
                    )
                ) { fullHeight ->
                    fullHeight / 3
                } togetherWith fadeOut(
                    animationSpec = tween(
                        durationMillis = 140
                    )
                ) + slideOutVertically(
                    animationSpec = tween(durationMillis = 140)
                ) { fullHeight ->
                    -fullHeight / 4
                }
            }
}
