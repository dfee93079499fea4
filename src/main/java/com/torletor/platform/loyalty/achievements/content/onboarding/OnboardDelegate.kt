/*
 * Draws an onboarding overlay from an OnBoardComposeState: a half-transparent fade layer with
 * rounded holes over each highlighted rectangle, followed by DrawOnBoardingArrow and a message
 * card. OnboardDelegate reduces all rectangles to one bounding box, which the arrow and the
 * message use. The fade layer uses the individual rectangles. A press outside every rectangle and
 * the card's button both send AchievementsEffect.Onboard.Close through the same dispatch callback.
 * Nothing is drawn while the state is null or has no rectangles.
 */
package com.torletor.platform.loyalty.achievements.content.onboarding

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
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
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.res.stringResource
import androidx.core.util.forEach
import com.icemobile.lenta.prod.R
import com.torletor.platform.loyalty.achievements.OnBoardComposeState
import com.torletor.platform.loyalty.achievements.mvi.AchievementsEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

// todo const value to dimens
@Composable
fun OnboardDelegate(
    state: State<OnBoardComposeState?>,
    dispatch: (AchievementsEffect) -> Unit
) {
    val onboardState: OnBoardComposeState? = state.value
    // This early return keeps the checkNotNull calls below from throwing. With at least one
    // rectangle, the first loop pass sets both rClip and lClip.
    if (onboardState == null || onboardState.rectangles.size() == 0) return
    // Суммарный размер всех прямоугольников
    var rClip: Float? = null
    var lClip: Float? = null

    // The top starts at Float.MAX_VALUE and the bottom at -Float.MAX_VALUE, so the first rectangle
    // replaces both. For example, rectangles (left 10, top 20, right 50, bottom 60) and (30, 5,
    // 80, 40) give the box (10, 5, 80, 60).
    var tClip: Float = Float.MAX_VALUE
    var bClip: Float = -Float.MAX_VALUE


    onboardState.rectangles.forEach { _, r ->
        rClip = rClip?.let { kotlin.math.max(it, r.right) } ?: r.right
        lClip = lClip?.let { kotlin.math.min(it, r.left) } ?: r.left

        tClip = kotlin.math.min(tClip, r.top)
        bClip = kotlin.math.max(bClip, r.bottom)
    }
    // These checks cannot fail here, because at least one rectangle was visited. They only turn
    // the nullable accumulators into plain floats.
    val rClipMax = checkNotNull(rClip)
    val lClipMax = checkNotNull(lClip)

    // This is the smallest rectangle that contains every highlighted area. The arrow and the
    // message are placed against it.
    val containerRect = Rect(
        lClipMax,
        tClip,
        rClipMax,
        bClip
    )

    DrawOnboardFadeLayer(
        LocalAppColors.current.textPrimary, onboardState, dispatch
    )

    DrawOnBoardingArrow(modifier = Modifier.fillMaxWidth(), containerRect)

    DrawOnboardMessage(containerRect, dispatch)
}

@Composable
fun DrawOnboardFadeLayer(
    color: Color,
    composeState: OnBoardComposeState,
    effect: (AchievementsEffect) -> Unit
) {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // onPress runs on each press-down, so the onboarding closes as the touch starts
                // rather than on release. The labelled return skips dispatch when the press lands
                // in any highlighted rectangle.
                detectTapGestures(
                    onPress = press@{ offset ->
                        // A press inside any highlighted area keeps the onboarding open
                        composeState.rectangles.forEach { _, rect ->
                            if (rect.contains(offset)) return@press
                        }
                        effect(AchievementsEffect.Onboard.Close)
                    },
                    onTap = {}
                )
            }
    ) {
        val nativeCanvas = drawContext.canvas.nativeCanvas
        // saveLayer draws into an offscreen layer, so BlendMode.Clear erases only the dim fill
        // drawn inside it and not the content underneath. restoreToCount then composites the
        // punched layer back onto the canvas.
        val layer = nativeCanvas.saveLayer(null, null)
        drawRect(color = color, alpha = 0.5f, style = Fill)
        // Cut the highlighted areas out of the fade layer
        composeState.rectangles.forEach { _, rect ->
            val path = Path()
            // The same radius is used for all four corners of every hole.
            val cornerRadius = composeState.cornerRadius
            path.addRoundRect(RoundRect(rect, cornerRadius, cornerRadius, cornerRadius, cornerRadius))
            drawPath(path, Color.Transparent, blendMode = BlendMode.Clear)
        }
        nativeCanvas.restoreToCount(layer)
    }
}

@Composable
fun DrawOnboardMessage(
    rect: Rect,
    effect: (AchievementsEffect) -> Unit
) {
    var messageSize by remember { mutableStateOf<IntSize?>(null) }
    val density = LocalDensity.current
    // Place the message above the highlighted area
    val offsetY by animateDpAsState(
        with(density) { rect.top.toDp() } - 8.dp -
            (messageSize?.let { with(density) { it.height.toDp() } } ?: 0.dp)
    )
    // The clickable has an empty handler and no indication. It gives the card a click target that
    // shows no ripple and does nothing.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .offset(y = offsetY)
            .fillMaxWidth()
            .onSizeChanged { messageSize = it }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
                onClick = {}
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Texts.Headline(
                text = stringResource(R.string.lp_loyalty_achievements_onboard_title),
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(8.dp))
            Texts.BodyMedium(
                text = stringResource(R.string.lp_loyalty_achievements_onboard_message),
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.size(12.dp))
            Row(modifier = Modifier.align(Alignment.End)) {
                Spacer(Modifier.size(8.dp))
                // This button sends the same Close effect as a press outside the highlighted
                // areas.
                Button(
                    onClick = { effect(AchievementsEffect.Onboard.Close) },
                    modifier = Modifier.padding(horizontal = 9.dp, vertical = 7.dp),
                    elevation = null,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = LocalAppColors.current.secondaryBlue
                    )
                ) {
                    Texts.BodyMedium(
                        text = stringResource(R.string.lp_loyalty_achievements_onboard_button)
                    )
                }
            }
        }
    }
}
