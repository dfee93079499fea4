/*
 * Dims the draw area for onboarding: one path covers the whole area, and each entry of
 * state.rectangles, rounded by state.cornerRadius, is added to it as a rounded hole.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.core.util.forEach

class StartPageOnboardingLambda0(
	val color: Color,
	val state: OnboardingComposeState
) : Function1<DrawScope, Unit> {
	override fun invoke(event: DrawScope) {
		val path = Path().apply { fillType = PathFillType.EvenOdd }
		with(event) {
			path.addRect(Rect(0F, 0F, size.width, size.height))
		}
		// Even-odd filling cuts the highlighted rectangles out of the fade layer
		state.rectangles?.forEach { _, itemRectangle ->
			path.addRoundRect(RoundRect(itemRectangle, state.cornerRadius))
		}
		// The 0.5 alpha scales color's own alpha; when rectangles is null, the whole area is
		// dimmed with no holes.
		event.drawPath(path = path, color = color, alpha = 0.5F, style = Fill)
	}
}
