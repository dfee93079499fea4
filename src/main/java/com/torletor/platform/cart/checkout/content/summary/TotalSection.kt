/*
 * Renders the checkout total block. It is a padded, full-width container with a soft shadow, and
 * inside it a primary-coloured surface in the bottom-sheet shape shows the redesigned summary. The
 * summary state and the pickup flag come from the checkout view state, and user actions go back
 * out through onEffect unchanged. The container's drawing is clipped so it may spill 20dp past its
 * left and top edges, with no limit to the right or below.
 */
package com.torletor.platform.cart.checkout.content.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.checkout.content.old.RedesignSummary
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.extensions.shadowLayer

@Composable
fun TotalSection(
    checkoutViewState: CheckoutViewStateNew,
    onEffect: (CheckoutEffect) -> Unit
) {
    // Density is read here, during composition, because CompositionLocal values can't be read
    // inside the draw lambda below, and that lambda needs it to turn dp into pixels.
    val density = LocalDensity.current

    Box(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = 20.dp
            )
            .shadowLayer(
                color = Color.Black.copy(alpha = 0.1f),
                baseModifier = Modifier.fillMaxWidth(),
                blurRadius = 24.dp,
                offsetX = 12.dp,
                offsetY = 4.dp,
                cornerRadius = 4.dp,
            )
            .graphicsLayer(alpha = 0.99f)
            .drawWithContent {
                // The clip starts 20dp above and 20dp left of the box and never ends to the right
                // or below. At a density of 2.0 it is the area from (-40px, -40px) outward.
                clipRect(
                    left = -with(density) { 20.dp.toPx() },
                    top = -with(density) { 20.dp.toPx() },
                    right = Float.POSITIVE_INFINITY,
                    bottom = Float.POSITIVE_INFINITY
                ) {
                    this@drawWithContent.drawContent()
                }
            }
    ) {
        // Only the summary slice goes to the summary itself; the pickup flag is read separately
        // from the full checkout state.
        val summaryViewState = checkoutViewState.summaryViewState
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = LocalAppColors.current.backgroundPrimary,
                    shape = LocalAppShapes.current.bottomSheetShape
                )
        ) {
            // The checkout's pickup flag is passed on as isFastLane.
            RedesignSummary(
                state = summaryViewState,
                onEffect = onEffect,
                isFastLane = checkoutViewState.isPickup
            )
        }
    }
}
