/*
 * Paints a half-transparent black scrim into an offscreen bitmap, erases a rounded rectangle from
 * it and copies the result onto the native canvas at the origin.
 */
package com.torletor.platform.catalog.scan.ui

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb

internal class ScanScreenContentHoleDrawLambda(
    private val rect: RectF,
    private val radius: Float,
) {

    // Dims the whole area and clears a rounded hole over [rect].
    operator fun invoke(scope: DrawScope) {
        val canvas: android.graphics.Canvas = scope.drawContext.canvas.nativeCanvas
        // Sized to the draw area truncated to whole pixels and allocated on every call;
        // createBitmap throws if either dimension is zero.
        val scrim = Bitmap.createBitmap(
            scope.drawContext.size.width.toInt(),
            scope.drawContext.size.height.toInt(),
            Bitmap.Config.ARGB_8888
        ).apply {
            eraseColor(Color.Transparent.toArgb())
        }
        // Drawing into a separate bitmap lets CLEAR erase only scrim pixels; on the screen canvas
        // it would also erase whatever is beneath.
        val composition = android.graphics.Canvas(scrim)
        val paint: Paint = Paint().apply {
            color = Color.Transparent.toArgb()
            // CLEAR makes every covered pixel fully transparent whatever the paint color.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        // Must precede the round rect, since the hole is cut from this fill; rect is in the draw
        // area's pixel coordinates.
        composition.drawColor(Color.Black.copy(alpha = 0.5f).toArgb())
        composition.drawRoundRect(rect, radius, radius, paint)
        canvas.drawBitmap(scrim, 0f, 0f, null)
    }
}
