/*
 * Draws a placeholder loading layout for the forgotten-items screen: a close-able toolbar, a step
 * indicator and four field-sized blocks. ForgottenItemsLoadingContent creates one fading color
 * State and passes that same State to the toolbar title and the blocks, so they pulse in step. The
 * step indicator uses the fixed secondary background color and does not animate. The close
 * callback is the only interactive element and goes straight to the app bar.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.CustomTitleAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
internal fun BaseCheckoutSkeleton(
    state: State<Color>,
    modifier: Modifier,
) {
    val dimensions = LocalAppDimens.current
    Column(
        modifier = modifier.padding(horizontal = dimensions.largeSpacing),
        verticalArrangement = Arrangement.spacedBy(dimensions.mediumSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // Fixed 56.dp gap above the blocks, added on top of the column's spacing.
        Spacer(modifier = Modifier.height(56.dp))

        // Four 48.dp-tall blocks spaced by mediumSpacing; each reads state.value, so it repaints
        // as the shared color animates.
        repeat(4) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(state.value, LocalAppShapes.current.buttonShape),
            )
        }
    }
}

@Composable
internal fun CheckoutStepperSkeleton() {
    val dimensions = LocalAppDimens.current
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
        // One circle per CheckoutStep entry, with a divider between neighbours, so three entries
        // would give three circles and two dividers.
        val steps = CheckoutStep.entries
        steps.forEachIndexed { index, _ ->
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        LocalAppColors.current.backgroundSecondary,
                        LocalAppShapes.current.iconsShape,
                    ),
            )

            // Skipping the divider after the last circle keeps the row ending on a circle, so
            // SpaceBetween puts it flush against the end padding.
            if (index != steps.lastIndex) {
                // weight(1f) gives every divider an equal share of the width left after the 32.dp
                // circles.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    thickness = 2.dp,
                    color = LocalAppColors.current.backgroundSecondary,
                )
            }
        }
    }
}

@Composable
internal fun CheckoutToolbarSkeleton(
    state: State<Color>,
    onClose: () -> Unit,
) {
    // The title is a rounded 84 by 21.dp bar that takes the animated color; the divider is turned
    // off.
    CustomTitleAppBar(
        title = {
            Box(
                modifier = Modifier
                    .width(84.dp)
                    .height(21.dp)
                    .background(state.value, RoundedCornerShape(27.dp)),
            )
        },
        navigationAction = NavigationAction.Close(onClose),
        showDivider = false,
    )
}

@Composable
internal fun ForgottenItemsLoadingContent(
    onClose: () -> Unit,
    modifier: Modifier,
) {
    // A start delay of zero starts the fade at once.
    val state: State<Color> = fadingInfiniteLoadingAnimationState(
        params = AnimationParams(
            color = LocalAppColors.current.backgroundSecondary,
            easing = EaseOutEasing,
            startDelayMillis = 0,
        ),
    )

    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        CheckoutToolbarSkeleton(
            state = state,
            onClose = onClose,
        )

        // weight(1f) makes this column take only the height left below the toolbar rather than the
        // whole screen.
        Column(modifier = Modifier.fillMaxSize().weight(1f)) {
            CheckoutStepperSkeleton()
            BaseCheckoutSkeleton(
                modifier = Modifier.fillMaxSize(),
                state = state,
            )
        }
    }
}
