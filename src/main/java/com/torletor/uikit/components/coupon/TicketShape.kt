/*
 * A Compose Shape whose outline is a generic path from drawTicketPath, built from the given size
 * and the three stored values. Layout direction and density are not used, so the radii and offset
 * must be in the same pixel units as size.
 */
package com.torletor.uikit.components.coupon

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TicketShape(
    private val cornerRadius: Float,
    private val ticketRadius: Float,
    private val dividerOffset: Float,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline = Outline.Generic(
        path = drawTicketPath(
            size,
            cornerRadius,
            ticketRadius,
            dividerOffset
        )
    )
}
