/*
 * Draws an onboarding overlay: a half-transparent fade with rounded holes over the highlighted
 * rectangles, then an arrow and a message card placed above them. OnboardDelegate reads
 * OnBoardComposeState, returns when it is null or has no rectangles, and merges the rectangles
 * into one bounding Rect for the arrow and card. The fade layer gets every rectangle, so each hole
 * is cut separately. Both a press on the fade outside every hole and the card's button send
 * OnboardingEffect.Close through onEffect. The card measures its own height and animates upward so
 * it ends just above the merged Rect.
 */
package com.lansatec.personalpromo.details.view.content

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.util.forEach
import androidx.core.util.isEmpty
import com.lansatec.personalpromo.details.mvi.effects.OnboardingEffect
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.Texts

@Composable
internal fun DrawOnboardFadeLayer(
    onEffect: (PersonalPromoDetailsEffect) -> Unit,
    color: Color,
    composeState: OnBoardComposeState,
) {
    Canvas(
        Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {

                    },
                    // A press outside every highlighted area closes the onboarding
                    onPress = press@{ offset ->
                        composeState.rectangles.forEach { _, rect ->
                            if (rect.contains(offset)) return@press
                        }
                        // Reached only when no rectangle contains the press point. onPress fires
                        // when the press starts, so the overlay closes before the finger lifts.
                        onEffect(OnboardingEffect.Close)
                    },
                )
            },
    ) {
        drawIntoCanvas { canvas ->
            val countNew = canvas.nativeCanvas.saveLayer(null, null)
            // With no size given, the rectangle fills the whole Canvas at 50% alpha of the passed
            // color.
            drawRect(
                color = color,
                alpha = 0.5f,
                style = Fill,
            )
            // Cut the highlighted areas out of the fade layer
            composeState.rectangles.forEach { _, rect ->
                val path = Path()
                path.addRoundRect(
                    RoundRect(
                        rect = rect,
                        topLeft = composeState.cornerRadius,
                        topRight = composeState.cornerRadius,
                        bottomLeft = composeState.cornerRadius,
                        bottomRight = composeState.cornerRadius,
                    ),
                )
                // Clear zeroes every pixel inside the path, so the transparent color only
                // satisfies the parameter.
                drawPath(
                    path = path,
                    color = Color.Transparent,
                    blendMode = BlendMode.Clear,
                )
            }
            canvas.nativeCanvas.restoreToCount(countNew)
        }
    }
}


@Composable
internal fun DrawOnboardMessage(
    rect: Rect,
    onEffect: (PersonalPromoDetailsEffect) -> Unit,
) {
    // The size is null until the first measure pass, so the first offset treats the card's height
    // as 0.
    val messageSize = remember { mutableStateOf<IntSize?>(null) }
    // Works in dp: the rectangle's top in px is converted, then moved up by 11dp to leave a gap.
    // Example at density 2: top 400px gives 200dp, so this is 189. A measured card height of 240px
    // is 120dp, giving a target of 69dp, which puts the card's bottom at 189dp.
    val fromElement = with(LocalDensity.current) {
        rect.top.toDp().value - 11f
    }
    val minusOffset = with(LocalDensity.current) {
        messageSize.value?.height?.toDp()?.value ?: 0f
    }

    // Starts at the unmeasured target and slides to the corrected one once messageSize is set, so
    // the card moves up after its first frame.
    val offsetAnim = animateDpAsState(
        targetValue = (fromElement - minusOffset).dp,
    )
    val interaction = remember { MutableInteractionSource() }

    // The empty clickable with indication null gives the card its own click target with no ripple,
    // so a press on the card body does nothing.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .offset(y = offsetAnim.value)
            .fillMaxWidth()
            .onSizeChanged {
                // Writing the measured size recomposes this function with a new minusOffset and
                // animation target.
                messageSize.value = it
            }
            .clickable(
                interactionSource = interaction,
                indication = null,
            ) {

            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    LocalAppColors.current.backgroundPrimary,
                    RoundedCornerShape(12.dp),
                )
                .padding(16.dp),
        ) {
            Texts.Headline(
                text = stringResource(R.string.personal_promos_onboard_title),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Texts.BodyMedium(
                text = stringResource(R.string.personal_promos_onboard_message),
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.size(12.dp))

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier
                    .align(alignment = Alignment.End),
            ) {
                // Keeps at least 8dp before the button inside the row, which is aligned to the end
                // of the column.
                Spacer(modifier = Modifier.size(8.dp))
                Button(
                    modifier = Modifier
                        .padding(horizontal = 9.dp, vertical = 7.dp),
                    elevation = null,
                    shape = RoundedCornerShape(8.dp),
                    contentPadding = ButtonDefaults.ContentPadding,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = LocalAppColors.current.secondaryBlue,
                    ),
                    onClick = {
                        onEffect(OnboardingEffect.Close)
                    },
                    content = {
                        Texts.BodyMedium(
                            text = stringResource(R.string.personal_promos_onboard_button),
                        )
                    },
                )
            }
        }
    }
}

@Composable
internal fun OnboardDelegate(
    state: State<OnBoardComposeState?>,
    onEffect: (PersonalPromoDetailsEffect) -> Unit
) {
    // Emits nothing when no onboarding state is present.
    val composeState = state.value ?: return
    if (composeState.rectangles.isEmpty()) return
    // Left and right come only from the first rectangle in the SparseArray's key order, while top
    // and bottom span all rectangles. Example: rectangles (10,100,200,150) then (20,300,180,360)
    // as left, top, right, bottom merge to (10,100,200,360).
    var right: Float? = null
    var left: Float? = null
    var top: Float = Float.MAX_VALUE
    var bottom: Float = -Float.MAX_VALUE
    composeState.rectangles.forEach { _, rect ->
        if (right == null) {
            right = rect.right
        }
        if (left == null) {
            left = rect.left
        }
        top = minOf(top, rect.top)
        bottom = maxOf(bottom, rect.bottom)
    }
    // The emptiness check above guarantees one loop pass, so left and right are set when this
    // runs; error throws IllegalStateException otherwise.
    val rect = right?.let { rightRect ->
        left?.let { leftRect ->
            Rect(
                left = leftRect,
                top = top,
                right = rightRect,
                bottom = bottom,
            )
        } ?: error("Required value was null.")
    } ?: error("Required value was null.")
    // Composed first so the arrow and message that follow are drawn over the fade.
    DrawOnboardFadeLayer(
        onEffect = onEffect,
        color = LocalAppColors.current.textPrimary,
        composeState = composeState
    )
    DrawOnBoardingArrow(
        modifier = Modifier.fillMaxWidth(),
        rect = rect
    )
    DrawOnboardMessage(
        rect = rect,
        onEffect = onEffect,
    )
}
