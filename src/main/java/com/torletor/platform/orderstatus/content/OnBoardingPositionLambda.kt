/*
 * Layout callback that records where an onboarding target sits on screen. On each call it builds a
 * new OnBoardEditingComposeState from the node's bounds and the captured offset and step. It then
 * writes that state into the shared MutableState, so composables reading it see the latest
 * position.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import com.torletor.platform.orderstatus.mvi.middleware.editorderonboarding.OnBoardingEditingStep
import com.torletor.uikit.extensions.toSparseArray

internal class OnBoardingPositionLambda(
    private val state: MutableState<OnBoardEditingComposeState?>,
    private val offset: CornerRadius,
    private val step: OnBoardingEditingStep,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(layout: LayoutCoordinates) {
        // The bounds are taken relative to the root layout and clipped by ancestors, because
        // clipBounds is true.
        val rect = layout.findRootCoordinates().localBoundingBoxOf(layout, true)
        val onBoardEditingComposeState =
            OnBoardEditingComposeState(
                rect.toSparseArray(),
                this.offset,
                this.step,
            )
        this.state.value = onBoardEditingComposeState
    }
}
