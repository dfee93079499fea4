/*
 * Produces a layout callback that stores the stamps element's position and corner radius as the
 * stamps onboarding step.
 */
package com.torletor.platform.profile.authorized.ui

import android.util.SparseArray
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardStep

internal fun OnboardStampsCoords(
    onBoardState: MutableState<OnBoardComposeState?>,
    cornerRadius: CornerRadius
): (LayoutCoordinates) -> Unit = { coords: LayoutCoordinates ->
    onBoardState.value = OnBoardComposeState(
        rectangles = SparseArray<Rect>().apply {
            // Key 0 holds the only rectangle, root-space bounds clipped by ancestors; every layout
            // pass replaces the full state, including another step's.
            put(0, coords.findRootCoordinates().localBoundingBoxOf(coords, clipBounds = true))
        },
        cornerRadius = cornerRadius,
        onBoardStep = LoyaltyOnboardStep.STAMPS,
    )
}
