/*
 * Fills the drawing area with a cyan-to-violet linear gradient for the reward icon background.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

private class RewardIconGradientDraw(
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val colors = listOf(
            GoalsColors.RewardIconGradientCyan,
            GoalsColors.RewardIconGradientViolet
        )
        val width = scope.size.width
        val height = scope.size.height
        // Offsets scale with the area's size. For a 100 by 100 area the gradient runs from (-9,0)
        // to (20,114): it starts slightly left of the edge, ends below the bottom and falls mostly
        // downward.
        val brush = Brush.linearGradient(
            colors,
            start = Offset(-width * 0.09f, 0f),
            end = Offset(width * 0.2f, height * 1.14f)
        )
        scope.drawRect(brush)
    }
}
