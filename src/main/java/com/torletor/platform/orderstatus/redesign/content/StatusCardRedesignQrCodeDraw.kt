/*
 * Draws each true cell of a square boolean grid as a filled square, skipping cells that overlap a
 * centred square whose size depends on logoScale. All the squares go into one Path, so a single
 * drawPath call paints them.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class StatusCardRedesignQrCodeDraw(
    private val cells: Array<BooleanArray>,
    private val padding: Dp,
    private val logoScale: Float,
    private val color: Color,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope): Unit = with(scope) {
        val n = cells.size
        val padPx = padding.toPx()
        // For example, a minimum dimension of 200 px, padding of 16 px and n of 25 give a cellSize
        // of (200 − 32) / 25 = 6.72 px. An empty grid makes n 0, but then the loops never run and
        // an empty path is drawn.
        val cellSize = (size.minDimension - padPx * 2) / n
        val center = Offset(size.width / 2f, size.height / 2f)
        // Half the side of the central area kept free for the logo
        val logoHalf = (68f * logoScale).dp.toPx() / 2f
        val path = Path()
        for (row in 0 until n) {
            for (col in 0 until n) {
                val left = col * cellSize + padPx
                val top = row * cellSize + padPx
                if (cells[row][col]) {
                    // A cell is skipped only when its spans overlap the cleared square on both
                    // axes. Because the comparisons are strict, cells that only touch its edge are
                    // still drawn.
                    val inH = left < center.x + logoHalf && left + cellSize > center.x - logoHalf
                    val inV = top < center.y + logoHalf && top + cellSize > center.y - logoHalf
                    if (!(inH && inV)) {
                        path.addRect(Rect(Offset(left, top), Size(cellSize, cellSize)))
                    }
                }
            }
        }
        drawPath(path, color)
    }
}
