/*
 * Converts the dp offsets and the fixed 12dp corner and 8dp blur radii to pixels with the draw
 * scope's density, then paints into an offscreen layer: first the blurred round rect shifted by
 * the offset, then a fully cleared round rect of the content's own size at the origin. The layer
 * is then composited back onto the canvas.
 */
package com.torletor.platform.rate.rateorder.ui

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp

/**
 * Draws a blurred rounded-rect shadow offset from the content and clears the area under the content.
 */
private class ShadowDrawAction(
    private val offsetX: Float,
    private val offsetY: Float,
    private val shadowColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val cornerRadiusPx = with(drawScope) { 12.dp.toPx() }
        val blurRadiusPx = with(drawScope) { 8.dp.toPx() }
        val offsetPxX = with(drawScope) { offsetX.dp.toPx() }
        val offsetPxY = with(drawScope) { offsetY.dp.toPx() }
        // Padding of twice the blur radius keeps the soft blurred edge from being cut off by the
        // layer bounds.
        val padding = blurRadiusPx * 2f

        drawScope.drawIntoCanvas { canvas ->
            val shadowPaint = Paint().apply {
                isAntiAlias = true
                color = shadowColor
                asFrameworkPaint().maskFilter =
                    BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL)
            }

            val clearPaint = Paint().apply {
                isAntiAlias = true
                // CLEAR sets the covered pixels to transparent instead of painting a colour, so
                // this paint only erases.
                asFrameworkPaint().xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }

            // The layer spans both the content rect at the origin and the shifted shadow rect; for
            // example, an offset of -8px with padding 32px gives a left edge of -40.
            val layerLeft = minOf(0f, offsetPxX) - padding
            val layerTop = minOf(0f, offsetPxY) - padding
            val layerRight = maxOf(0f, offsetPxX) + drawScope.size.width + padding
            val layerBottom = maxOf(0f, offsetPxY) + drawScope.size.height + padding

            // Drawing in a separate layer means CLEAR erases only the shadow drawn here, not
            // whatever the canvas already held underneath.
            canvas.saveLayer(
                bounds = Rect(left = layerLeft, top = layerTop, right = layerRight, bottom = layerBottom),
                paint = Paint()
            )

            canvas.nativeCanvas.drawRoundRect(
                offsetPxX,
                offsetPxY,
                drawScope.size.width + offsetPxX,
                drawScope.size.height + offsetPxY,
                cornerRadiusPx,
                cornerRadiusPx,
                shadowPaint.asFrameworkPaint()
            )

            // Erasing the content-shaped area after the shadow leaves only the part of the shadow
            // that shows around the content's edges.
            canvas.nativeCanvas.drawRoundRect(
                0f,
                0f,
                drawScope.size.width,
                drawScope.size.height,
                cornerRadiusPx,
                cornerRadiusPx,
                clearPaint.asFrameworkPaint()
            )

            // This restore closes the saveLayer above and must stay paired with it, or later
            // drawing would go into the offscreen layer.
            canvas.restore()
        }
    }
}
