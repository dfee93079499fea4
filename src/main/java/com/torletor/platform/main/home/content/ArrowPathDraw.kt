/*
 * Draws a small filled white pointer. Its horizontal position comes from the root width, and its
 * vertical position comes from this canvas's height. The root size is read from State on each
 * draw, so a size change moves the pointer on the next draw pass.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

private class ArrowPathDraw(
    private val anchorRootSize: State<IntSize>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The arrow is anchored at a fixed fraction of the root width, near the bottom of the canvas.
        val w = anchorRootSize.value.width
        // For a root width of 1080 px, tipX is 1080 - 1080 / 3.35, about 757.6 px.
        val tipX = w - w / 3.35f
        val tipY = drawScope.size.height - drawScope.run { 9.dp.toPx() }
        val tailX = tipX - drawScope.run { 13.dp.toPx() }
        val tailY = tipY
        val w0 = drawScope.run { 9.dp.toPx() }

        val path =
            Path().apply {
                moveTo(tailX, tailY)
                // The tail curve ends at (tipX, tipY + 10dp). A short line follows, then the
                // second curve rises to (tipX + 9dp, tipY), and close() draws the flat top edge
                // back to the tail.
                cubicTo(
                    tailX + drawScope.run { 0.dp.toPx() },
                    tailY,
                    tailX + drawScope.run { 5.dp.toPx() },
                    tailY + drawScope.run { 4.dp.toPx() } * 1f,
                    tailX + drawScope.run { 13.dp.toPx() },
                    tailY + drawScope.run { 10.dp.toPx() } * 1f,
                )
                lineTo(
                    tipX + drawScope.run { 1.25.dp.toPx() } * -1f,
                    tipY + w0 * 1f,
                )
                cubicTo(
                    tipX + drawScope.run { 2.dp.toPx() },
                    tipY + drawScope.run { 7.dp.toPx() } * 1f,
                    tipX + drawScope.run { 6.dp.toPx() },
                    tipY + drawScope.run { 2.dp.toPx() } * 1f,
                    tipX + drawScope.run { 9.dp.toPx() },
                    tipY,
                )
                close()
            }

        drawScope.drawPath(path, Color.White)
    }
}
