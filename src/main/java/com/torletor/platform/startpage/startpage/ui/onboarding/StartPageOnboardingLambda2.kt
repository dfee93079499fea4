/*
 * Draws a white pointer shape on a draw scope. Its 26dp-wide base is centered on the rectangle's
 * horizontal middle and curves in to a 2.5dp flat tip on the rectangle's top or bottom edge.
 * ON_TOP builds the shape downward from above rect.top, and ON_BOTTOM is the same shape with every
 * vertical offset negated.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import com.torletor.platform.startpage.startpage.OnboardingViewState.Position

class StartPageOnboardingLambda2(
	val rect: Rect,
	val position: Position
) : Function1<DrawScope, Unit> {
	override fun invoke(event: DrawScope) {
		val path = Path()
		with(event) {
			val centerX = (rect.right + rect.left) / 2F
			// Example at density 2 with rect.left 100 and rect.right 300: centerX is 200px, the
			// base spans 174px to 226px, and the tip runs from 197.5px to 202.5px.
			val startX = centerX - 13.dp.toPx()
			// ON_TOP puts the base 9dp above rect.top, so the tip lands on the top edge. ON_BOTTOM
			// mirrors this below rect.bottom.
			val startY = when (position) {
				Position.ON_TOP -> rect.top - 9.dp.toPx()
				Position.ON_BOTTOM -> rect.bottom + 9.dp.toPx()
			}

			// Draws the pointer of the message bubble towards the highlighted element
			with(path) {
				moveTo(startX, startY)
				when (position) {
					Position.ON_TOP -> {
						cubicTo(
							startX + 5.dp.toPx(),
							startY,
							startX + 9.dp.toPx(),
							startY + 4.dp.toPx(),
							startX + 11.75.dp.toPx(),
							startY + 9.dp.toPx()
						)
						lineTo(centerX + 1.25.dp.toPx(), startY + 9.dp.toPx())
						cubicTo(
							centerX + 2.dp.toPx(),
							startY + 7.dp.toPx(),
							centerX + 6.dp.toPx(),
							startY + 2.dp.toPx(),
							centerX + 13.dp.toPx(),
							startY
						)
					}
					Position.ON_BOTTOM -> {
						cubicTo(
							startX + 5.dp.toPx(),
							startY,
							startX + 9.dp.toPx(),
							startY - 4.dp.toPx(),
							startX + 11.75.dp.toPx(),
							startY - 9.dp.toPx()
						)
						lineTo(centerX + 1.25.dp.toPx(), startY - 9.dp.toPx())
						cubicTo(
							centerX + 2.dp.toPx(),
							startY - 7.dp.toPx(),
							centerX + 6.dp.toPx(),
							startY - 2.dp.toPx(),
							centerX + 13.dp.toPx(),
							startY
						)
					}
				}
				// close() adds the straight base from centerX + 13dp back to the start point.
				close()
			}

			// The pointer is always drawn in Color.White with the default fill style.
			drawPath(color = Color.White, path = path)
		}
	}
}
