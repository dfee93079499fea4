/*
 * Layout callback that records where the measured element sits on screen and stores that rect as
 * the highlight for onboarding step THIRD. The state is built with FOURTH and SECOND as its two
 * neighbouring steps, in that argument order. It runs on every layout pass, so the stored rect
 * follows the element as it moves or resizes.
 */
package com.torletor.platform.startpage.startpage.ui

import android.util.SparseArray

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingComposeState
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps
import com.torletor.platform.startpage.startpage.ui.onboarding.putOnboardingStateIfChanged

class StartPageScreenContentLambda10(
    val map: SnapshotStateMap<OnboardingSteps, OnboardingComposeState?>,
    val screenMinimalHeight: Long,
) : Function1<LayoutCoordinates, Unit> {
    override operator fun invoke(coordinates: LayoutCoordinates) {
        val localRoot = coordinates.findRootCoordinates()
        // Bounding box in root coordinates. Passing true clips it to the visible bounds of parent
        // layouts, so an element that is partly scrolled off screen yields a smaller rect.
        val originalRect = localRoot.localBoundingBoxOf(coordinates, true)
        val onboardingState = OnboardingComposeState(
            arrayOf(originalRect).let { rects ->
                SparseArray<Rect>().apply {
                    put(0, rects[0])
                }
            },
            screenMinimalHeight,
            OnboardingSteps.FOURTH,
            OnboardingSteps.SECOND,
        )
        // The map is snapshot state, so composables that read it observe this write. The raw rect
        // is passed to the helper alongside the full state.
        map.putOnboardingStateIfChanged(
            key = OnboardingSteps.THIRD,
            newRect = originalRect,
            newState = onboardingState,
        )
    }
}
