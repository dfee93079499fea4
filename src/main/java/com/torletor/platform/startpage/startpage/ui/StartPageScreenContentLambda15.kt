/*
 * Layout callback that stores a highlight band for onboarding step FIFTH, paired with FINISH and
 * FOURTH, but only while nearby stores are not hidden. The band runs from x 0 to the header width
 * held in headerSize and adds 20 px above and below the element's clipped bounds in root
 * coordinates. When stores are hidden it writes nothing, and FIFTH keeps whatever value the map
 * already holds.
 */
package com.torletor.platform.startpage.startpage.ui

import android.util.SparseArray

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.unit.IntSize

import com.torletor.platform.startpage.startpage.NearbyStoresViewState
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingComposeState
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps
import com.torletor.platform.startpage.startpage.ui.onboarding.putOnboardingStateIfChanged

class StartPageScreenContentLambda15(
    val viewState: StartPageViewState,
    val headerSize: MutableState<IntSize>,
    val map: SnapshotStateMap<OnboardingSteps, OnboardingComposeState?>,
    val screenMinimalHeight: Long,
) : Function1<LayoutCoordinates, Unit> {
    override operator fun invoke(coordinates: LayoutCoordinates) {
        if (viewState.nearbyStoresViewState !is NearbyStoresViewState.Hide) {
            val localRoot = coordinates.findRootCoordinates()
            val rect = localRoot.localBoundingBoxOf(coordinates, true)
            // Example: an element with top 500 and bottom 640 and a header width of 1080 gives
            // Rect(0, 480, 1080, 660). The width is read from headerSize.value when this callback
            // runs, so it is the header width known at that moment.
            val fullWidthRect = Rect(
                left = 0.0f, top = rect.top - 20.0f, right = headerSize.value.width.toFloat(), bottom = rect.bottom + 20.0f
            )
            val onboardingState = OnboardingComposeState(
                arrayOf<Rect>(fullWidthRect).let { rects ->
                    SparseArray<Rect>().apply {
                        put(0, rects[0])
                    }
                },
                screenMinimalHeight,
                OnboardingSteps.FINISH,
                OnboardingSteps.FOURTH,
            )
            map.putOnboardingStateIfChanged(
                key = OnboardingSteps.FIFTH,
                newRect = fullWidthRect,
                newState = onboardingState,
            )
        }
    }
}
