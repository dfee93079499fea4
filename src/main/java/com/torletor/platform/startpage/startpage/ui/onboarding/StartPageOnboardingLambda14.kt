/*
 * Reports each laid-out node's bounding box to function, measured in root coordinates and clipped
 * to the root by default.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

class StartPageOnboardingLambda14(
	val function: Function1<Rect, Unit>
) : Function1<LayoutCoordinates, Unit> {
	override fun invoke(event: LayoutCoordinates) {
		function(event.findRootCoordinates().localBoundingBoxOf(event))
	}
}
