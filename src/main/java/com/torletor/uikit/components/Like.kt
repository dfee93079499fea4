/*
 * Shows a like toggle that either plays a Lottie on or off composition or draws a static painter.
 * Like picks the branch from data.withAnimation and the animatable's playing state. WithAnimation
 * plays the composition for the current liked state, reports that state through onChanged when
 * playback ends, then rewinds the animatable. WithoutAnimation draws the liked or unliked painter
 * in a clickable Box.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.icemobile.lenta.prod.R
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.launch

@Composable
fun Like(
    data: LikeData,
    onClick: () -> Unit,
    modifier: Modifier,
    painters: LikePainters =
        LikePainters(
            compositionOn = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lp_core_uikit_like_on)),
            compositionOff = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lp_core_uikit_like_off)),
            likedPainter = LikePainters.likedPainterLambda,
            unlikedPainter = LikePainters.unlikedPainterLambda,
        ),
    onChanged: ((isLiked: Boolean) -> Unit)?,
) {
    // Пока анимация проигрывается, остаёмся в анимированном варианте
    val lottieAnimatable = rememberLottieAnimatable()
    // The animatable is remembered here, not inside WithAnimation, so this check can still see a
    // running animation after withAnimation turns false.
    if (data.withAnimation || lottieAnimatable.isPlaying) {
        WithAnimation(data, modifier, onClick, painters, lottieAnimatable, onChanged)
    } else {
        WithoutAnimation(data, painters, modifier, onClick)
    }
}

@Composable
fun WithAnimation(
    data: LikeData,
    modifier: Modifier,
    onClick: () -> Unit,
    painters: LikePainters,
    lottieAnimatable: com.airbnb.lottie.compose.LottieAnimatable,
    onChanged: ((isLiked: Boolean) -> Unit)?
) {
    // The composition follows the new state: when isLiked is true, the "on" animation plays, and
    // when false, the "off" animation plays.
    val composition = if (data.isLiked) painters.compositionOn else painters.compositionOff

    // The description names the action a tap would perform, so a liked item is announced as
    // removable from favorites.
    val contentDescription = if (data.isLiked) {
        stringResource(id = R.string.lp_core_uikit_a11y_remove_from_favorites)
    } else {
        stringResource(id = R.string.lp_core_uikit_a11y_add_to_favorites)
    }

    val animatableData =
        AnimationData(
            lottieComposition = composition.value,
            withAnimation = true,
            modifier =
                modifier.semantics(mergeDescendants = true) {
                    this.contentDescription = contentDescription
                },
            onClick = onClick,
        )
    val scope = rememberCoroutineScope()
    // At the end, onChanged receives data.isLiked as read in this composition. The snap to
    // progress 0 runs in a coroutine because snapTo suspends, and it makes the next playback start
    // from the first frame.
    LottieAnimationUiKit(
        data = animatableData,
        animatable = lottieAnimatable,
        onAnimationEnd = {
            onChanged?.invoke(data.isLiked)
            scope.launch { lottieAnimatable.snapTo(progress = 0f) }
        },
    )
}

@Composable
fun WithoutAnimation(
    data: LikeData,
    painters: LikePainters,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val contentDescription = if (data.isLiked) {
        stringResource(id = R.string.lp_core_uikit_a11y_remove_from_favorites)
    } else {
        stringResource(id = R.string.lp_core_uikit_a11y_add_to_favorites)
    }
    // The image below passes a null description, so only this node's description is announced.
    val onLikeClickModifier =
        modifier
            .semantics(mergeDescendants = false) {
                this.contentDescription = contentDescription
            }.clickableWithoutIndication(onClick)
    Box(modifier = onLikeClickModifier, contentAlignment = Alignment.TopStart) {
        // Only the selected lambda is invoked, so the other painter is not requested in this
        // composition.
        val likePainter =
            if (data.isLiked) painters.likedPainter else painters.unlikedPainter
        androidx.compose.foundation.Image(
            painter = likePainter(),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}
