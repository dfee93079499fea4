/*
 * On each layout pass, measures the limits block within the root layout and writes its bounds and
 * the corner radius into the shared onboarding state at the LIMIT_BLOCK position.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.uikit.extensions.toSparseArray

class ScrollableBlockOnboardingPositionLambda(private val onboardingLimitComposeState: MutableState<OnboardEditingCartFinishComposeState>, private val cornerRadius: Long) : Function1<LayoutCoordinates, Unit> {
  override fun invoke(coordinates: LayoutCoordinates) {
    // Passing true clips the box to the visible area before it is converted by toSparseArray.
    val boundRect = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true).toSparseArray()
    // Assigning a new object replaces the state value, so composables reading it pick up the new
    // bounds.
    onboardingLimitComposeState.value = OnboardEditingCartFinishComposeState(boundRect, cornerRadius, CartFinishViewState.EditingOnboardViewState.Position.LIMIT_BLOCK, 0.0f)
  }
}
