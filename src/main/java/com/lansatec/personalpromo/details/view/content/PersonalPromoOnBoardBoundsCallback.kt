/*
 * Computes an onboarding highlight rectangle from a laid-out item's position in the root. It then
 * publishes the rectangle, with sizeOffset, into the shared onboardingBounds state.
 */
package com.lansatec.personalpromo.details.view.content

import android.util.SparseArray
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.unit.IntSize

class PersonalPromoOnBoardBoundsCallback(
    private val sizeOffset: CornerRadius,
    private val onboardingBounds: MutableState<OnBoardComposeState?>,
    private val bottomBarBounds: MutableState<IntSize>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // A new map is built on every call, holding one entry at key 0, so the state is replaced
        // rather than merged.
        val onboardBoundsMap = SparseArray<Rect>()
        // clipBounds set to true gives the item's box in root coordinates, clipped by its parents.
        val layoutInWindowBounds = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true)
        // Highlight is centred on the item: bottom bar width minus 50, item height plus 50
        val boundsWidth = bottomBarBounds.value.width - 50f
        val layoutHeight = layoutInWindowBounds.bottom - layoutInWindowBounds.top
        val centerX = (layoutInWindowBounds.right - layoutInWindowBounds.left) / 2 + layoutInWindowBounds.left
        val centerY = layoutHeight / 2 + layoutInWindowBounds.top
        val halfWidth = boundsWidth / 2
        // Example: an item box 0..300 by 100..200 with a 400-wide bottom bar gives width 350 and
        // centre (150, 150), so the rect is (-25, 75) to (325, 225).
        val halfHeight = (50f + layoutHeight) / 2
        val onBoardBounds = Rect(
            centerX - halfWidth,
            centerY - halfHeight,
            centerX + halfWidth,
            centerY + halfHeight
        )
        onboardBoundsMap.put(0, onBoardBounds)
        onboardingBounds.value = OnBoardComposeState(
            onboardBoundsMap,
            sizeOffset
        )
    }
}
