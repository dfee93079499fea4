package com.torletor.platform.profile.authorized.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardStep

/**
 * Each layout replaces the whole onboarding state with this element's root-space bounds, clipped
 * by its ancestors, under STAMPS.
 */
private fun OnboardStampsCoords(
    onBoardState: MutableState<OnBoardComposeState?>,
    anchorId: Long
): (LayoutCoordinates) -> Unit = { coords: LayoutCoordinates ->
    onBoardState.value = OnBoardComposeState(
        itemsBounds = coords
            .findRootCoordinates()
            .localBoundingBoxOf(coords, clipBounds = true)
            .toSparseArray(),
        anchorId = anchorId,
        onboardStep = LoyaltyOnboardStep.STAMPS
    )
}
