/*
 * Paints a dimming layer over the whole draw area and, when a placement is given, softens it over
 * an oval at that placement. The drawing goes into a separate layer, and the erase step changes
 * only that layer. Without a placement, the whole area gets the plain fill.
 */
package com.torletor.platform.rate.rateorder.ui

import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

internal class RateOrderBlurDrawer(
    private val placement: BackgroundIconBlurPlacement?
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // The 12.dp blur radius is converted to pixels with the current density, so the blur edge
        // has the same size on screen at any density.
        val blurRadius = drawScope.run { 12.dp.toPx() }
        val drawContext = drawScope.drawContext
        val canvas = drawContext.canvas

        val bounds = Rect(0f, 0f, drawScope.size.width, drawScope.size.height)
        val compositePaint = Paint()
        // Isolates the mask in its own layer. Without it, the `DST_OUT` oval would erase content
        // already drawn beneath this scope, not just the mask.
        canvas.saveLayer(bounds, compositePaint)

        val maskPaint = Paint().apply {
            asFrameworkPaint().apply {
                isAntiAlias = true
                color = 0x8CFFFFFF.toInt()
            }
        }

        val androidCanvas = canvas.nativeCanvas
        androidCanvas.drawRect(
            0f,
            0f,
            drawScope.size.width,
            drawScope.size.height,
            maskPaint.asFrameworkPaint()
        )

        // Cuts a blurred oval hole into the dimmed layer at the icon's position
        if (placement != null) {
            val holePaint = Paint().apply {
                asFrameworkPaint().apply {
                    isAntiAlias = true
                    // `79.05f.roundToInt()` gives an alpha of 79 with a black colour. With
                    // `DST_OUT`, the mask's alpha is multiplied by 1 − 79/255, about 0.69, so the
                    // oval is only partly cleared.
                    color = Color.argb(79.05f.roundToInt(), 0, 0, 0)
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                    maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
                }
            }
            // The oval spans from the placement's pixel offset to offset plus `widthPx` and
            // `heightPx`. For example, offset (10, 20) with size 40×30 gives the box 10, 20, 50,
            // 50.
            val left = placement.offset.x.toFloat()
            val top = placement.offset.y.toFloat()
            val right = left + placement.widthPx
            val bottom = top + placement.heightPx
            androidCanvas.drawOval(left, top, right, bottom, holePaint.asFrameworkPaint())
        }

        // Composites the saved layer back onto the canvas. It must match the earlier `saveLayer`
        // call, or later drawing would stay inside the layer.
        canvas.restore()
    }
}
