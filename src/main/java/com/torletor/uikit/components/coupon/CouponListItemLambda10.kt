/*
 * Draws the path built in CouponListItemLambda1 as a solid fill in the given color, behind the
 * item's content.
 */
package com.torletor.uikit.components.coupon

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class CouponListItemLambda10(
    private val path: Path,
    private val color: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawPath(path = path, color = color)
    }
}
