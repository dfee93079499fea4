/*
 * Draw callback that fills the whole DrawScope with the stored brush. GradientBorderDraw uses it
 * as its behind-content layer.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope

class GradientRectDraw(
    private val gradient: Brush,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRect(
            brush = gradient,
        )
    }
}
