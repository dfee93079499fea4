/*
 * Draws a Yandex map cluster marker as a square bitmap: a blue filled disc edged by a white ring,
 * with the cluster count in white text centered on it. The disc's radius follows the measured text
 * size plus a density-scaled margin, so longer counts get larger circles. Every paint and size is
 * computed lazily in NONE mode, so first access is unsynchronized. getId returns the count text,
 * so markers with equal counts get equal ids.
 */
package com.torletor.platform.receivemethod.map.delegates.markers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.icemobile.lenta.prod.R
import com.yandex.runtime.image.ImageProvider
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * clusterCount is both the drawn label and the image id.
 */
class YandexMapClusterImage(private val clusterCount: String, private val context: Context) :
    ImageProvider() {

    private val textPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            textSize = context.resources.getDimension(R.dimen.lp_receive_method_cluster_text_size)
            textAlign = Paint.Align.CENTER
            style = Paint.Style.FILL
            typeface = ResourcesCompat.getFont(context, R.font.gilroy_medium)
        }
    }

    private val blueBasePaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.lp_receive_method_blue_base)
            isAntiAlias = true
        }
    }

    /**
     * A stroke is centered on the circle's outline, so half its width falls outside circleRadius
     * and stays visible as the ring.
     */
    private val whitePaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.lp_receive_method_white)
            style = Paint.Style.STROKE
            strokeWidth = WHITE_PAINT_STROKE_WIDTH
            isAntiAlias = true
        }
    }

    private val metrics: DisplayMetrics
            by lazy(LazyThreadSafetyMode.NONE) { context.resources.displayMetrics }

    private val textMetrics: Paint.FontMetrics by lazy(LazyThreadSafetyMode.NONE) {textPaint.fontMetrics}

    private val width: Int by lazy(LazyThreadSafetyMode.NONE) { context.resources.getDimensionPixelSize(R.dimen.lp_receive_method_cluster_width) }
    private val xCoordinate: Float  by lazy(LazyThreadSafetyMode.NONE) { width / 2f }
    private val textWidth: Float by lazy(LazyThreadSafetyMode.NONE) { textPaint.measureText(clusterCount) }
    /**
     * FontMetrics top is negative and bottom positive, so the absolute values add up to the full
     * line height.
     */
    private val textHeight: Float by lazy(LazyThreadSafetyMode.NONE) { abs(textMetrics.bottom) + abs(textMetrics.top) }
    /**
     * Half the text box's diagonal, so the circle encloses the whole label; a 30 by 40 px box
     * gives radius 25.
     */
    private val textRadius: Float  by lazy(LazyThreadSafetyMode.NONE) { (sqrt((textWidth * textWidth).toDouble() + textHeight.toDouble() * textHeight) / 2).toFloat() }
    // Baseline that centers the text vertically around the circle's center
    private val yTextCoordinate: Float by lazy(LazyThreadSafetyMode.NONE) { xCoordinate -(textMetrics.ascent + textMetrics.descent) / 2 }
    /**
     * CORRECTED_RADIUS is in dp; at density 2 it adds 6 px.
     */
    private val circleRadius: Float by lazy(LazyThreadSafetyMode.NONE) { textRadius + CORRECTED_RADIUS * metrics.density }

    override fun getId(): String = clusterCount

    override fun getImage(): Bitmap {
        // A new bitmap is allocated on every call.
        val bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The ring goes first so the blue fill drawn next covers its inner half.
        canvas.drawCircle(
            xCoordinate,
            xCoordinate,
            circleRadius,
            whitePaint
        )
        canvas.drawCircle(
            xCoordinate,
            xCoordinate,
            circleRadius,
            blueBasePaint
        )
        // With CENTER alignment, x marks the middle of the text.
        canvas.drawText(clusterCount, xCoordinate, yTextCoordinate, textPaint)
        return bitmap
    }
}
