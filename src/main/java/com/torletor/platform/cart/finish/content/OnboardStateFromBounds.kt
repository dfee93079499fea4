/*
 * Converts layout coordinates into a new onboarding state aimed at the done button and stores it
 * in the shared MutableState. Alongside the bounds it records a vertical offset derived from the
 * node's height and a fixed inset.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.uikit.extensions.toSparseArray

internal class OnboardStateFromBounds(
    private val density: Density,
    private val onboardState: MutableState<OnboardEditingCartFinishComposeState>,
    private val textColor: Color,
    private val verticalInset: Dp
) : (LayoutCoordinates) -> Unit {

    /**
     * Example: height 120 px with a 16 dp inset at density 2 (32 px) gives (120 - 32) / 2 = 44; a
     * 20 px tall node would give -6, clamped to 0.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        // Half of the height left after the inset, never negative
        val verticalOffset = ((coordinates.size.height - with(density) { verticalInset.toPx() }) / 2f)
            .coerceAtLeast(0f)
        // Bounds are in the root's coordinate space and clipped by the layouts in between, so a
        // partly hidden button reports only its visible part.
        val bounds = coordinates.findRootCoordinates()
            .localBoundingBoxOf(coordinates, clipBounds = true)
            .toSparseArray()

        // Assigning a whole new value to the MutableState lets Compose readers of it observe the
        // change.
        onboardState.value = OnboardEditingCartFinishComposeState(
            coordinates = bounds,
            color = textColor,
            position = CartFinishViewState.EditingOnboardViewState.Position.BUTTON_DONE,
            coordinatesDelta = verticalOffset
        )
    }
}
