/*
 * Builds the pieces of order-status notifications. It maps a template name to a localized image
 * description and draws a text chip as a bitmap. The chip takes its colours from
 * NotificationsConfig. Each call copies the shared anti-aliased paints, so the class-level paints
 * never change.
 */
package ru.talrolor.notifications.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.media.RingtoneManager

import com.icemobile.lenta.prod.R

import kotlin.math.min

internal class LaNotificationFactory(
    internal val context: Context,
    internal val notificationsConfig: NotificationsConfig
) {
    internal val channelId = context.getString(R.string.default_notification_channel_id)
    internal val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isFakeBoldText = true
    }
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Any template name not listed falls back to the generic description, and "order_incomplete"
     * reuses the order-created text.
     */
    fun resolveImageDescription(templateName: String): String {
        return when (templateName) {
            "order_created_editable", "order_created" -> context.getString(R.string.la_image_desc_order_created)
            "order_incomplete" -> context.getString(R.string.la_image_desc_order_created)
            "order_payment_failed" -> context.getString(R.string.la_image_desc_payment_failed)
            "order_ready_to_take" -> context.getString(R.string.la_image_desc_ready_to_take)
            "order_delivering", "order_delivery_extended", "order_delivery_late" -> context.getString(R.string.la_image_desc_delivering)
            "order_courier_waiting_client" -> context.getString(R.string.la_image_desc_courier_waiting)
            "order_delivered" -> context.getString(R.string.la_image_desc_order_delivered)
            "order_canceled" -> context.getString(R.string.la_image_desc_order_canceled)
            else -> context.getString(R.string.la_notification_image_description)
        }
    }

    fun createPaySumBitmap(textSize: Float, verticalPadding: Int, text: String): Bitmap {
        val metrics = context.resources.displayMetrics
        // The font scale is capped at 1.3 times density, so large system font settings enlarge the
        // chip only so far; density 2.0 with scaledDensity 3.0 gives 2.6.
        val scaledSp = min(metrics.scaledDensity, metrics.density * 1.3f)
        val horizontalPadding = (8f * metrics.density).toInt()
        // verticalPadding is given in dp and is converted to whole pixels by truncation.
        val resultVerticalPadding = (verticalPadding * metrics.density).toInt()

        val bgColor = notificationsConfig.paySumChipBgColor
        val textColor = notificationsConfig.paySumChipTextColor

        // A copy is used so that the per-call colour and size never reach the shared textPaint.
        val tp = Paint(textPaint).apply {
            color = textColor
            this.textSize = scaledSp * textSize
        }

        val bgPaint = Paint(this.bgPaint).apply {
            color = bgColor
        }

        val width = tp.measureText(text).toInt()
        val fm = tp.fontMetrics
        // Ascent is negative, so descent minus ascent is the full positive line height.
        val textHeight = (fm.descent - fm.ascent).toInt()

        val finalWidth = width + horizontalPadding * 2
        val finalHeight = textHeight + resultVerticalPadding * 2

        val bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
        bitmap.density = metrics.densityDpi
        val canvas = Canvas(bitmap)
        // A radius of half the height gives fully rounded ends, a pill shape.
        val corner = finalHeight / 2f
        canvas.drawRoundRect(RectF(0f, 0f, finalWidth.toFloat(), finalHeight.toFloat()), corner, corner, bgPaint)
        // The baseline sits at the top padding minus ascent, so the tallest glyphs start just
        // below the padding.
        canvas.drawText(text, horizontalPadding.toFloat(), resultVerticalPadding - fm.ascent, tp)

        return bitmap
    }
}
