/*
 * Plays a level-up Lottie animation over an achievement item in a lazy list, but only while that
 * item is fully on screen. Two derived states turn scrolling and the item's layout coordinates
 * into a visibility flag and the item's window bounds, and those bounds place a 34 dp animation
 * relative to offsetY. When the item is fully visible and showLevelUpAnimation is true, a launched
 * effect sets a local flag and reports LevelUpShown through effect. The flag starts playback and
 * is then cleared, after which isPlaying keeps the animation drawn.
 */
package com.lansatec.cardnumberone.card.content.legacydesign.achievements

import android.view.View
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.CardHomeStore
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.icemobile.lenta.prod.R
import com.torletor.platform.view.state.android.isCompletelyVisible
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.AnimationData
import com.torletor.uikit.components.LottieAnimationUiKit

@Composable
fun LevelUpAnimationDelegate(
    effect: (CardHomeStore.Effect) -> Unit,
    listState: LazyListState,
    offsetY: MutableFloatState,
    coordinates: MutableState<LayoutCoordinates?>,
    view: View,
    level: State<Int>,
    showLevelUpAnimation: State<Boolean>
) {
    // Set by the effect and cleared right after the animation is composed, so it covers the gap
    // until levelUpAnimationAtom reports isPlaying.
    val launchAnimation = remember { mutableStateOf(false) }
    val levelUpAnimationAtom = rememberLottieAnimatable()

    val achievementCompletelyVisible by remember {
        derivedStateOf {
            // Read so the derived state is recalculated on scroll and state changes
            listState.layoutInfo
            coordinates.value
            showLevelUpAnimation.value
            coordinates.value
                ?.let { root ->
                    if (root.isAttached) {
                        val childCoordinates =
                            root.findRootCoordinates().localBoundingBoxOf(root, true)
                        // True only when the item is fully inside view, its top lies below
                        // offsetY, and more than 50 px remain below it; with view.bottom 1000 and
                        // item bottom 960 the gap is 40, so the result is false.
                        root.isCompletelyVisible(view) &&
                            childCoordinates.top > offsetY.floatValue &&
                            (view.bottom - childCoordinates.bottom) > 50
                    } else {
                        false
                    }
                } ?: run { false }
        }
    }

    val levelUpAnimationBounds by remember {
        derivedStateOf {
            // The zero rect remains when the item is neither visible nor animating, so the offset
            // then depends only on offsetY.
            var levelUpBounds = Rect(0f, 0f, 0f, 0f)
            // Bounds are still tracked while a show is pending or playing, not only while the item
            // is fully visible.
            val isAnimating = showLevelUpAnimation.value ||
                levelUpAnimationAtom.isPlaying
            if (achievementCompletelyVisible || isAnimating) {
                // Reading layoutInfo makes the bounds re-derive on every scroll.
                listState.layoutInfo
                coordinates.value?.let { coordinates ->
                    if (coordinates.isAttached) {
                        val childBoundsInWndw = coordinates.boundsInWindow()
                        levelUpBounds = childBoundsInWndw
                    }
                }
            }
            levelUpBounds
        }
    }

    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            when (level.value) {
                2 -> R.raw.lp_card_one_lvl_1_2
                3 -> R.raw.lp_card_one_lvl_2_3
                4 -> R.raw.lp_card_one_lvl_3_4
                5 -> R.raw.lp_card_one_lvl_4_5
                else -> R.raw.lp_card_one_lvl_0_1
            }
        )
    )

    val density = LocalDensity.current

    val animation = AnimationData(
        lottieComposition = composition,
        withAnimation = true,
        modifier = Modifier
            .offset(
                x = LocalAppDimens.current.largeSpacing.times(2),
                y = with(density) { levelUpAnimationBounds.top.toDp() - offsetY.floatValue.toDp() } +
                    LocalAppDimens.current.largeSpacing
            )
            .size(34.dp),
        delay = 0L,
        onClick = {}
    )

    // Keyed on both values, so the check reruns whenever either of them changes.
    LaunchedEffect(achievementCompletelyVisible, showLevelUpAnimation.value) {
        if (achievementCompletelyVisible && showLevelUpAnimation.value) {
            launchAnimation.value = true
            effect(CardHomeStore.Effect.Animation.LevelUpShown)
        }
    }

    if (launchAnimation.value || levelUpAnimationAtom.isPlaying) {
        // Drawn only while the item is fully visible, so scrolling it partly off removes the
        // animation from composition.
        if (achievementCompletelyVisible) {
            LottieAnimationUiKit(
                data = animation,
                animatable = levelUpAnimationAtom
            )
            // Cleared once composed; later frames rely on isPlaying, and a new launch needs the
            // effect keys to change.
            launchAnimation.value = false
        }
    }
}
