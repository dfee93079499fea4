/*
 * Draws the checkout progress header: a row of step icons joined by connector lines, with a title
 * under each icon, or a grey placeholder row while loading. ProgressStepsAndTitle picks between
 * the placeholder and Content. Content draws the connectors on a Canvas and lays a Row of StepItem
 * icons and captions over it, all inside an AnimatedVisibility driven by the caller's transition
 * state. Every color comes from each step's isCurrent and isCompleted flags. Only StepItem emits
 * effects: tapping a completed step sends a navigation Select effect through onEffect.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutStepViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import kotlinx.collections.immutable.ImmutableList

/**
 * While isLoading is true, only the size of steps is used, to size the placeholder. The transition
 * state and onEffect are ignored until loading ends.
 */
@Composable
internal fun ProgressStepsAndTitle(steps: ImmutableList<CheckoutStepViewState>, state: MutableTransitionState<Boolean>, isLoading: Boolean, onEffect: (CheckoutEffect) -> Unit) {
    if (isLoading) {
        LoadingStateForTitle(count = steps.size)
    } else {
        Content(
            steps = steps,
            state = state,
            onEffect = onEffect,
        )
    }
}

@Composable
private fun Content(steps: ImmutableList<CheckoutStepViewState>, state: MutableTransitionState<Boolean>, onEffect: (CheckoutEffect) -> Unit) {
    // Visibility follows state.targetState, so the caller shows or hides the header by setting it.
    // Both directions combine a fade with a vertical size change over the same 400 ms.
    AnimatedVisibility(
        visibleState = state,
        enter = fadeIn(animationSpec = tween(durationMillis = 400)) + expandVertically(animationSpec = tween(durationMillis = 400)),
        exit = fadeOut(animationSpec = tween(durationMillis = 400)) + shrinkVertically(animationSpec = tween(durationMillis = 400)),
    ) {
        val colors = LocalAppColors.current
        val dimensions = LocalAppDimens.current

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensions.mediumSpacing)
                .background(color = colors.backgroundPrimary, shape = RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val stepCount = steps.size
            // One connector color per pair of neighbouring steps
            val lineColors = steps.zipWithNext { current, next ->
                val completed = current.isCompleted && next.isCompleted
                // A connector takes the accent color only when the steps at both of its ends are
                // completed. For example, flags completed, completed, current give accent then
                // tertiary. zipWithNext on n steps yields n - 1 colors, which matches
                // repeat(stepCount - 1) below. With zero or one step it yields an empty list.
                if (completed) colors.accentBlue else colors.backgroundTertiary
            }

            Box(modifier = Modifier.fillMaxWidth()) {
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(32.dp)
                ) {
                    // Each step owns an equal slice of the width, and each line runs from the
                    // centre of one slice to the centre of the next. For example, width 400 with
                    // four steps gives segment 100 and half 50, so the lines are 50→150, 150→250
                    // and 250→350.
                    val segmentWidth = size.width / stepCount
                    val half = segmentWidth / 2
                    // The vertical centre of the 32 dp canvas lines up with the centre of the 32
                    // dp StepItem boxes. Those boxes sit at the top of each column, so the lines
                    // pass through the icon centres.
                    val y = size.height / 2

                    repeat(stepCount - 1) { index ->
                        val startX = index * segmentWidth + half
                        val endX = (index + 1) * segmentWidth + half

                        drawLine(
                            color = lineColors[index],
                            start = Offset(startX, y),
                            end = Offset(endX, y),
                            strokeWidth = 7f,
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Every column gets the same weight, so the columns split the row evenly.
                    // Their centres then match the canvas slices computed from width / stepCount.
                    steps.forEach { step ->
                        Column(
                            modifier = Modifier.weight(0.2f),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            val isCurrent = step.isCurrent
                            val isCompleted = step.isCompleted
                            val isActive = isCurrent || isCompleted
                            // This color is applied to the caption text below. It uses the same
                            // condition as isActive.
                            val iconColor = if (isCurrent || isCompleted) colors.accentBlue else colors.backgroundTertiary

                            StepItem(
                                state = step,
                                onEffect = onEffect,
                            )

                            Spacer(modifier = Modifier.height(4.dp))

                            // The caption's selectable has an empty onClick and no indication. It
                            // only exposes tab semantics, selected and enabled, and taps on the
                            // text do nothing.
                            val interactionSource = remember { MutableInteractionSource() }
                            Texts.CaptionBold(
                                text = stringResource(
                                    when (step.step) {
                                        CheckoutStep.SETTINGS -> R.string.lp_cart_checkout_step_1_settings_title
                                        CheckoutStep.ADDRESS_AND_TIME -> R.string.lp_cart_checkout_step_2_address_and_time_title
                                        CheckoutStep.PAYMENT -> R.string.lp_cart_checkout_step_3_payments_title
                                        CheckoutStep.SUMMARY -> R.string.lp_cart_checkout_step_4_checkout_title
                                    },
                                ),
                                modifier = Modifier.selectable(
                                    selected = isCurrent,
                                    enabled = isActive,
                                    interactionSource = interactionSource,
                                    indication = null,
                                    role = Role.Tab,
                                    onClick = {},
                                ),
                                color = iconColor,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws count placeholder squares. Each divider has weight 1f, so the dividers share the remaining
 * width equally while the squares stay 32 dp. With count 0 the row is empty.
 */
@Composable
private fun LoadingStateForTitle(count: Int) {
    val colors = LocalAppColors.current
    val dimensions = LocalAppDimens.current
    val appShapes = LocalAppShapes.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensions.hugeSpacing,
                top = dimensions.smallSpacing,
                end = dimensions.hugeSpacing,
                bottom = dimensions.largeSpacing,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in 0 until count) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        color = colors.backgroundSecondary,
                        shape = appShapes.iconsShape,
                    ),
            )

            // No divider follows the last square, so count squares get count - 1 dividers. For
            // example, count 4 gives 4 squares and 3 dividers.
            if (i != count - 1) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    thickness = 2.dp,
                    color = colors.backgroundSecondary,
                )
            }
        }
    }
}

/**
 * Current is checked before completed in each when, so a step that is both renders as current:
 * primary background, with accent border and icon. A completed step is filled with the accent
 * color and has a primary-colored icon. Any other step has a tertiary border and icon.
 */
@Composable
private fun StepItem(state: CheckoutStepViewState, onEffect: (CheckoutEffect) -> Unit) {
    val colors = LocalAppColors.current
    val shapes = LocalAppShapes.current
    val isCurrent = state.isCurrent
    val isCompleted = state.isCompleted
    val isActive = isCurrent || isCompleted
    val borderColor = when {
        isCurrent -> colors.accentBlue
        isCompleted -> colors.accentBlue
        else -> colors.backgroundTertiary
    }
    val backgroundColor = when {
        isCurrent -> colors.backgroundPrimary
        isCompleted -> colors.accentBlue
        else -> colors.backgroundPrimary
    }
    val iconColor = when {
        isCurrent -> colors.accentBlue
        isCompleted -> colors.backgroundPrimary
        else -> colors.backgroundTertiary
    }
    val interactionSource = remember { MutableInteractionSource() }
    // The lambda is rebuilt only when state or onEffect changes. Only completed steps emit Select.
    // A step that is current but not completed is enabled, yet tapping it does nothing. Steps that
    // are neither are disabled through enabled = isActive.
    val onClick = remember(state, onEffect) {
        {
            if (state.isCompleted) onEffect(CheckoutEffect.SwitchStep.Navigation.Select(state.step, true))
        }
    }

    Box(
        modifier = Modifier
            .size(32.dp)
            .border(
                width = 2.dp,
                color = borderColor,
                shape = shapes.iconsShape,
            )
            .background(
                color = backgroundColor,
                shape = shapes.iconsShape,
            )
            .selectable(
                selected = isCurrent,
                enabled = isActive,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Tab,
                onClick = onClick,
            )
            .testTag("CheckoutProgressItem"),
        contentAlignment = Alignment.Center,
    ) {
        // The 16 dp icon sits centred in the 32 dp box. The when picks the drawable and must cover
        // every CheckoutStep value, as the caption mapping does.
        Icon(
            painter = painterResource(
                when (state.step) {
                    CheckoutStep.SETTINGS -> R.drawable.lp_core_uikit_ic_settings_24
                    CheckoutStep.ADDRESS_AND_TIME -> R.drawable.lp_core_uikit_ic_event_24
                    CheckoutStep.PAYMENT -> R.drawable.lp_core_uikit_ic_credit_card_24
                    CheckoutStep.SUMMARY -> R.drawable.lp_core_uikit_ic_flag_24
                },
            ),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(16.dp),
            tint = iconColor,
        )
    }
}
