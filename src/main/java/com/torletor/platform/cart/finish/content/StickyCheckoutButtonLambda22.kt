/*
 * Records where the done button sits on screen: on each layout pass it takes this node's bounding
 * box in root coordinates and stores it, with the captured value, in the shared onboarding state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.uikit.extensions.toSparseArray

class StickyCheckoutButtonLambda22(
    private val state: MutableState<OnboardEditingCartFinishComposeState>,
    private val value: Long
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Passing true clips the box to the bounds of the layouts between this node and the root.
        val rect = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true).toSparseArray()
        // Each call replaces the whole state object, so any reader of state recomposes with the
        // new rectangle.
        state.value = OnboardEditingCartFinishComposeState(
            rect, value, CartFinishViewState.EditingOnboardViewState.Position.BUTTON_DONE, 0f
        )
    }
}
