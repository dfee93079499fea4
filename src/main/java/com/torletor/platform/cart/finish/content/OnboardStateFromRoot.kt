/*
 * Stores in the shared MutableState an onboarding state aimed at the done button, built from the
 * node's clipped bounds in root coordinates with no vertical adjustment.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.uikit.extensions.toSparseArray

internal class OnboardStateFromRoot(
    private val onboardState: MutableState<OnboardEditingCartFinishComposeState>,
    private val textColor: Color
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // No inset or density is involved, so coordinatesDelta is fixed at 0; clipping to the
        // intermediate layouts leaves hidden parts of the node out of the bounds.
        onboardState.value = OnboardEditingCartFinishComposeState(
            coordinates = coordinates.findRootCoordinates()
                .localBoundingBoxOf(coordinates, clipBounds = true)
                .toSparseArray(),
            color = textColor,
            position = CartFinishViewState.EditingOnboardViewState.Position.BUTTON_DONE,
            coordinatesDelta = 0f
        )
    }
}
