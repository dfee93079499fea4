/*
 * Plays a Lottie composition described by an AnimationData. LottieAnimationUiKit starts playback
 * through LaunchedEffects and draws the composition at the animatable's progress, so both must use
 * the same LottieAnimatable. Playback either jumps to the last frame or waits the data's delay and
 * then runs once or forever.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.testTag
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.delay

@Composable
fun AnimationData.LaunchedEffects(
    lottieAnimatable: LottieAnimatable,
    loopInfinite: Boolean,
    onAnimationEnded: (() -> Unit)?
) {
    // Keyed on the composition, so a new composition cancels the running playback and starts it
    // again.
    LaunchedEffect(lottieComposition) {
        if (!withAnimation) {
            // Without animation the final frame is shown at once
            lottieAnimatable.snapTo(
                composition = lottieComposition,
                progress = LottieClipSpec.Progress().max
            )
        } else {
            delay(this@LaunchedEffects.delay)
            // animate suspends until playback finishes; with IterateForever it runs until the
            // effect is cancelled, so the end callback below is reached only for a single
            // iteration.
            lottieAnimatable.animate(
                composition = lottieComposition,
                iterations = if (loopInfinite) LottieConstants.IterateForever else 1
            )

            if (lottieAnimatable.isAtEnd) {
                onAnimationEnded?.invoke()
            }
        }
    }
}

@Composable
fun LottieAnimationUiKit(
    data: AnimationData,
    animatable: LottieAnimatable = rememberLottieAnimatable(),
    onAnimationEnd: (() -> Unit)? = null,
    loopInfinite: Boolean = false
) {
    val modifier = data.modifier
    data.LaunchedEffects(lottieAnimatable = animatable, loopInfinite = loopInfinite, onAnimationEnded = onAnimationEnd)
    // Progress is read inside a lambda, so each frame update redraws the animation instead of
    // recomposing this function.
    LottieAnimation(composition = data.lottieComposition,
        progress = { animatable.progress },
        contentScale = data.contentScale,
        modifier = if(data.mergedModifier) modifier.fillMaxHeight().clickableWithoutIndication(data.onClick).testTag("LineRatingStars")
        else modifier.testTag("LineRatingStars"),
        clipToCompositionBounds = data.clipToCompositionBounds)
}
