/*
 * Draws the cart-finish editing onboarding overlay: a dimmed layer with rounded holes over the
 * highlighted area, a message card placed relative to that area, and back/forward buttons that
 * send onboarding effects. OnboardingEditingDelegate is the entry point. It waits until both
 * compose states are non-null, merges the chosen state's rectangles into one bounding rect, insets
 * it vertically for BUTTON_DONE, and passes it to the fade layer, the arrow and the message. The
 * position value selects the step: TAB_BAR, then LIMIT_BLOCK, then any other value. The rectangles
 * are tested against pointer offsets and drawn directly, so they live in the overlay's pixel
 * coordinates.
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
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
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
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import kotlin.math.max
import kotlin.math.min

/**
 * Full-size dimming canvas at 50% alpha of the given color; for LIMIT_BLOCK and the remaining
 * positions it cuts rounded holes through the dim so the highlighted rectangles stay visible.
 */
@Composable
internal fun OnboardFadeLayer(
    color: Color,
    limitsBlockComposeState: OnboardEditingCartFinishComposeState,
    doneButtonComposeState: OnboardEditingCartFinishComposeState,
    position: CartFinishViewState.EditingOnboardViewState.Position,
) {
    Canvas(
        modifier =
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Intercepts presses on the overlay
                    detectTapGestures(
                        onPress = { offset ->
                            limitsBlockComposeState.rectangles.forEach { _, rect ->
                                if (rect.contains(offset)) return@detectTapGestures
                            }
                            doneButtonComposeState.rectangles.forEach { _, rect ->
                                if (rect.contains(offset)) return@detectTapGestures
                            }
                        },
                    )
                },
    ) {
        when (position) {
            CartFinishViewState.EditingOnboardViewState.Position.TAB_BAR -> {
                // The TAB_BAR step dims the whole area with no hole.
                drawRect(color = color, alpha = 0.5f)
            }

            CartFinishViewState.EditingOnboardViewState.Position.LIMIT_BLOCK -> {
                val canvas = drawContext.canvas.nativeCanvas
                // Drawing into an offscreen layer makes BlendMode.Clear erase only the dim drawn
                // in this layer, not the content beneath the canvas; restoreToCount then
                // composites the punched layer back.
                val saveLayer = canvas.saveLayer(null, null)
                drawRect(color = color, alpha = 0.5f)
                limitsBlockComposeState.rectangles.forEach { _, rect ->
                    val path =
                        Path().apply {
                            addRoundRect(
                                RoundRect(
                                    rect,
                                    limitsBlockComposeState.cornerRadius,
                                    limitsBlockComposeState.cornerRadius,
                                    limitsBlockComposeState.cornerRadius,
                                    limitsBlockComposeState.cornerRadius,
                                ),
                            )
                        }
                    // Clear zeroes the pixels under the path, so the color passed here is
                    // irrelevant.
                    drawPath(path, Color.Transparent, blendMode = BlendMode.Clear)
                }
                canvas.restoreToCount(saveLayer)
            }

            else -> {
                val canvas = drawContext.canvas.nativeCanvas
                val saveLayer = canvas.saveLayer(null, null)
                drawRect(color = color, alpha = 0.5f)
                // Each done-button rectangle is shrunk by the same vertical inset that
                // OnboardingEditingDelegate applies to the BUTTON_DONE bounds, so the hole lines
                // up with the arrow and the message.
                doneButtonComposeState.rectangles.forEach { _, rect ->
                    val adjustedRect =
                        applyVerticalInset(
                            rect = rect,
                            insetPx = doneButtonComposeState.overlayVerticalInsetPx,
                        )
                    val path =
                        Path().apply {
                            addRoundRect(
                                RoundRect(
                                    adjustedRect,
                                    doneButtonComposeState.cornerRadius,
                                    doneButtonComposeState.cornerRadius,
                                    doneButtonComposeState.cornerRadius,
                                    doneButtonComposeState.cornerRadius,
                                ),
                            )
                        }
                    drawPath(path, Color.Transparent, blendMode = BlendMode.Clear)
                }
                canvas.restoreToCount(saveLayer)
            }
        }
    }
}

/**
 * Onboarding card with title, text, step caption and two buttons, vertically offset from the
 * highlighted rect according to the step; the offset animates whenever the target changes.
 */
@Composable
internal fun OnboardMessage(
    rect: Rect,
    state: CartFinishViewState.EditingOnboardViewState,
    onEffect: (CartFinishEffect) -> Unit,
    boundsSize: State<IntSize>,
    compact: Boolean,
) {
    // Null until the first layout pass, so the first target offset ignores the card's height;
    // onSizeChanged then sets it and the offset animates to the corrected value.
    var measuredSize by remember { mutableStateOf<IntSize?>(null) }
    val position = state.position
    val density = LocalDensity.current

    val dimens = LocalAppDimens.current
    val colors = LocalAppColors.current
    // Offsets are relative to the parent's top, converted from pixels to dp with the current
    // density.
    val targetOffsetDp =
        with(density) {
            when (position) {
                // внизу
                CartFinishViewState.EditingOnboardViewState.Position.TAB_BAR ->
                    boundsSize.value.height.toDp() - dimens.mediumSpacing - (measuredSize?.height?.toDp() ?: 0.dp)

                // Places the card below the rect, but clamped so its bottom stays mediumSpacing
                // above the bounds. Example at density 2 with mediumSpacing 16dp: rect.bottom
                // 600px gives 316dp; bounds 800px (400dp) and card 200px (100dp) give 284dp, so
                // 284dp wins.
                CartFinishViewState.EditingOnboardViewState.Position.LIMIT_BLOCK ->
                    minOf(
                        rect.bottom.toDp() + dimens.mediumSpacing,
                        boundsSize.value.height.toDp() - dimens.mediumSpacing - (measuredSize?.height?.toDp() ?: 0.dp),
                    )

                else -> {
                    // For the remaining positions the card sits above the rect, separated by 9dp
                    // in compact mode and by mediumSpacing otherwise.
                    val overlayInset = if (compact) 9.dp else dimens.mediumSpacing
                    rect.top.toDp() - overlayInset - (measuredSize?.height?.toDp() ?: 0.dp)
                }
            }
        }
    val offsetDp by animateDpAsState(targetValue = targetOffsetDp)

    // The empty clickable with no indication consumes taps on the card without a ripple.
    Box(
        modifier =
            Modifier
                .padding(horizontal = 16.dp)
                .offset(y = offsetDp)
                .fillMaxWidth()
                .onSizeChanged { measuredSize = it }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClick = {},
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = colors.backgroundPrimary,
                        shape = RoundedCornerShape(12.dp),
                    ).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Texts.Headline(
                modifier = Modifier.fillMaxWidth(),
                text = state.title,
            )
            Spacer(Modifier.height(8.dp))
            Texts.BodyMedium(
                modifier = Modifier.fillMaxWidth(),
                text = state.text,
            )
            Spacer(Modifier.height(12.dp))
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Texts.CaptionMedium(text = state.stepOnCard)
                // The weighted spacer pushes both buttons to the end of the row, with the caption
                // at the start.
                Spacer(modifier = Modifier.weight(1f))
                // Back button: on TAB_BAR it completes the onboarding, and on later steps it
                // returns to the previous step.
                Button(
                    modifier =
                        Modifier
                            .align(Alignment.CenterVertically)
                            .padding(vertical = dimens.mediumSpacing),
                    elevation = null,
                    shape = LocalAppShapes.current.smallestButtonShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = colors.transparent),
                    contentPadding = ButtonDefaults.ContentPadding,
                    onClick = {
                        when (position) {
                            CartFinishViewState.EditingOnboardViewState.Position.TAB_BAR ->
                                onEffect(CartFinishEffect.EditingOnboard.CompleteOnboard)
                            CartFinishViewState.EditingOnboardViewState.Position.LIMIT_BLOCK ->
                                onEffect(CartFinishEffect.EditingOnboard.BackToFirstStep)
                            else -> {
                                onEffect(CartFinishEffect.EditingOnboard.BackToSecondStep)
                            }
                        }
                    },
                ) {
                    Texts.Footnote1SemiBold(
                        text = state.buttonBackText,
                        color = LocalAppColors.current.mainPrimary,
                    )
                }
                Spacer(Modifier.size(dimens.mediumSpacing))
                // Forward button: TAB_BAR advances past the first step, LIMIT_BLOCK past the
                // second step, and any other position completes the onboarding.
                Button(
                    modifier =
                        Modifier
                            .align(Alignment.CenterVertically)
                            .padding(vertical = dimens.mediumSpacing),
                    elevation = null,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colors.secondaryBlue),
                    contentPadding = ButtonDefaults.ContentPadding,
                    onClick = {
                        when (position) {
                            CartFinishViewState.EditingOnboardViewState.Position.TAB_BAR ->
                                onEffect(CartFinishEffect.EditingOnboard.CompleteFirstStep)
                            CartFinishViewState.EditingOnboardViewState.Position.LIMIT_BLOCK ->
                                onEffect(CartFinishEffect.EditingOnboard.CompleteSecondStep)
                            else -> {
                                onEffect(CartFinishEffect.EditingOnboard.CompleteOnboard)
                            }
                        }
                    },
                ) {
                    Texts.Footnote1SemiBold(
                        text = state.buttonText,
                        color = LocalAppColors.current.mainPrimary,
                    )
                }
            }
        }
    }
}

/**
 * Renders nothing until both compose states are non-null, then composes the fade layer, the arrow
 * and the message in that order, all driven by one bounding rect.
 */
@Composable
internal fun OnboardingEditingDelegate(
    state: CartFinishViewState.EditingOnboardViewState,
    onEffect: (CartFinishEffect) -> Unit,
    limitsBlockComposeState: State<OnboardEditingCartFinishComposeState?>,
    doneButtonComposeState: State<OnboardEditingCartFinishComposeState?>,
    boundsSize: State<IntSize>,
    compact: Boolean,
) {
    val position = state.position
    if (limitsBlockComposeState.value != null && doneButtonComposeState.value != null) {
        // TAB_BAR and LIMIT_BLOCK measure against the limits block; every other position measures
        // against the done button.
        val boundsState =
            when (position) {
                CartFinishViewState.EditingOnboardViewState.Position.TAB_BAR -> limitsBlockComposeState.value
                CartFinishViewState.EditingOnboardViewState.Position.LIMIT_BLOCK -> limitsBlockComposeState.value
                else -> doneButtonComposeState.value
            } as OnboardEditingCartFinishComposeState
        // Left and right come from the first rectangle visited, while top and bottom span all of
        // them. Example: (0,100,300,150) and (0,160,300,220) give bounds (0,100,300,220).
        var left: Float? = null
        var right: Float? = null
        var top = Float.MAX_VALUE
        var bottom = -Float.MAX_VALUE
        boundsState.rectangles.forEach { _, rect ->
            if (right == null) right = rect.right
            if (left == null) left = rect.left
            top = min(top, rect.top)
            bottom = max(bottom, rect.bottom)
        }
        // An empty rectangles collection leaves left and right null, so requireNotNull throws
        // IllegalArgumentException here.
        val boundsRight = requireNotNull(right)
        val boundsLeft = requireNotNull(left)
        val bounds =
            Rect(
                left = boundsLeft,
                top = top,
                right = boundsRight,
                bottom = bottom,
            )
        // Only BUTTON_DONE gets the vertical inset, using the done-button state's inset, or 0 (no
        // change) if that state has become null.
        val adjustedBounds =
            if (position == CartFinishViewState.EditingOnboardViewState.Position.BUTTON_DONE) {
                applyVerticalInset(
                    rect = bounds,
                    insetPx = doneButtonComposeState.value?.overlayVerticalInsetPx ?: 0f,
                )
            } else {
                bounds
            }
        // The fade layer receives both states because its press handling checks both sets of
        // rectangles regardless of position.
        OnboardFadeLayer(
            color = LocalAppColors.current.textPrimary,
            limitsBlockComposeState = limitsBlockComposeState.value as OnboardEditingCartFinishComposeState,
            doneButtonComposeState = doneButtonComposeState.value as OnboardEditingCartFinishComposeState,
            position = position,
        )
        OnBoardingArrow(
            modifier = Modifier.fillMaxWidth(),
            rect = adjustedBounds,
            position = position,
            state = boundsSize,
        )
        OnboardMessage(
            rect = adjustedBounds,
            state = state,
            onEffect = onEffect,
            boundsSize = boundsSize,
            compact = compact,
        )
    }
}

/**
 * Shrinks a rect symmetrically from top and bottom by insetPx, capping the inset so at least about
 * one pixel of height remains; left and right are untouched.
 */
internal fun applyVerticalInset(
    rect: Rect,
    insetPx: Float,
): Rect {
    // Zero or negative insets return the same rect instance.
    if (insetPx <= 0f) return rect
    val height = rect.bottom - rect.top
    // Example: height 40 with insetPx 30 caps the inset at 19.5, leaving height 1; with insetPx 8,
    // height becomes 24. Heights of 1 or less give maxInset 0, so the rect's values stay
    // unchanged.
    val maxInset = ((height / 2f) - 0.5f).coerceAtLeast(0f)
    val inset = min(insetPx, maxInset)
    return Rect(
        left = rect.left,
        top = rect.top + inset,
        right = rect.right,
        bottom = rect.bottom - inset,
    )
}
