/*
 * Builds a white arrow path at one edge of the card and draws it into the given DrawScope. The
 * card's top comes from calculateCardOffset, with offset passed as the card height, so the arrow
 * follows the same layout math as the card.
 */
package com.torletor.platform.main.home.content

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Draws the pointer arrow from the card edge towards the anchor's center.
class CardPointerDrawer(
    private val anchorRect: Rect,
    private val isBelow: Boolean,
    private val offset: Float,
    private val density: Density,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val cardTop = calculateCardOffset(
            anchorRect = anchorRect,
            isBelowAnchor = isBelow,
            cardHeight = offset,
            density = density,
        )
        val arrowDpPx = with(density) { 1.dp.toPx() }
        // When isBelow is true, the base sits 1dp above the card bottom (cardTop + offset) and the
        // tip points down (normal +1). Otherwise the base sits 1dp below cardTop and the tip
        // points up.
        val baseY = if (isBelow) cardTop + offset - arrowDpPx else cardTop + arrowDpPx
        val centerX = (anchorRect.left + anchorRect.right) / 2f
        val normal = if (isBelow) 1f else -1f
        val halfWidth = with(scope) { 13.dp.toPx() }
        val depth = with(scope) { 9.dp.toPx() }
        val left = centerX - halfWidth
        val right = centerX + halfWidth

        // Example: halfWidth 13dp gives shiftX 2.6dp and radius about 4.94dp, and depth 9dp puts
        // controlY 5.4dp from the base toward the tip.
        val shiftX = halfWidth * 0.2f
        val radius = halfWidth * 0.38f
        val controlY = baseY + depth * 0.6f * normal

        val arrowPath = Path().apply {
            moveTo(left, baseY)
            // The two cubics meet at the tip, centered and one depth from the base, which gives a
            // rounded tip and flared shoulders; close() returns along the base line.
            cubicTo(left + shiftX, baseY, centerX - radius, controlY, centerX, baseY + normal * depth)
            cubicTo(centerX + radius, controlY, right - shiftX, baseY, right, baseY)
            close()
        }

        scope.drawPath(path = arrowPath, color = Color.White)
    }
}
