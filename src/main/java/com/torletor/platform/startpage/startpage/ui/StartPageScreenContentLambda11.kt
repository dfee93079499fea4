/*
 * Layout callback that turns the measured element into a full-width highlight band and stores it
 * for two onboarding steps, FOURTH and ANTARES. The band spans the root's whole width and extends
 * topBarPadding above and paddingAfterHeader below the element's clipped bounds. The neighbouring
 * steps for FOURTH depend on the view state: FINISH replaces FIFTH when nearby stores are hidden,
 * and THIRD replaces SECOND when the in-store button is enabled. While nearby stores are hidden,
 * the FIFTH entry is also cleared to null.
 */
package com.torletor.platform.startpage.startpage.ui

import android.util.SparseArray

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

import com.torletor.platform.startpage.startpage.NearbyStoresViewState
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingComposeState
import com.torletor.platform.startpage.startpage.ui.onboarding.OnboardingSteps
import com.torletor.platform.startpage.startpage.ui.onboarding.putOnboardingStateIfChanged

class StartPageScreenContentLambda11(
    val topBarPadding: Float,
    val paddingAfterHeader: Float,
    val map: SnapshotStateMap<OnboardingSteps, OnboardingComposeState?>,
    val screenMinimalHeight: Long,
    val viewState: StartPageViewState,
) : Function1<LayoutCoordinates, Unit> {
    override operator fun invoke(coordinates: LayoutCoordinates) {
        val localRoot = coordinates.findRootCoordinates()
        val fullWidthRect = localRoot.localBoundingBoxOf(coordinates, true)
        // Example: an element with top 300 and bottom 420 in a 1080-wide root, with topBarPadding
        // 16 and paddingAfterHeader 24, gives Rect(0, 284, 1080, 444).
        val rects = arrayOf(
            Rect(
                left = 0.0f, top = fullWidthRect.top - topBarPadding, right = coordinates.findRootCoordinates()
                    .size.width.toFloat(), bottom = fullWidthRect.bottom + paddingAfterHeader
            )
        )
        // Both states built below share this same SparseArray instance, so the two steps hold one
        // highlight object.
        val onboardingRects = SparseArray<Rect>().apply {
            put(0, rects[0])
        }
        val onboardingState = OnboardingComposeState(
            onboardingRects,
            screenMinimalHeight,
            if (viewState.nearbyStoresViewState is NearbyStoresViewState.Hide) OnboardingSteps.FINISH else OnboardingSteps.FIFTH,
            if (viewState.onboardingViewState.isInStoreButtonEnabled) OnboardingSteps.THIRD else OnboardingSteps.SECOND,
        )
        map.putOnboardingStateIfChanged(
            key = OnboardingSteps.FOURTH,
            newRect = rects[0],
            newState = onboardingState,
        )
        // The entry is cleared on every call while stores are hidden, so a FIFTH state written
        // while stores were shown does not stay in the map.
        if (viewState.nearbyStoresViewState is NearbyStoresViewState.Hide) {
            map.put(OnboardingSteps.FIFTH, null)
        }

        // The ANTARES step reuses the same highlight and ends the onboarding
        val anteresOnboardingState = OnboardingComposeState(
            onboardingRects,
            screenMinimalHeight,
            OnboardingSteps.FINISH,
            OnboardingSteps.NONE,
        )
        map.putOnboardingStateIfChanged(
            key = OnboardingSteps.ANTARES,
            newRect = rects[0],
            newState = anteresOnboardingState,
        )
    }
}
