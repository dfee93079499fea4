/*
 * Turns a delivery zone's colour string and fractional alpha into one packed ARGB Int, choosing
 * the stroke or fill pair by ColorType.
 */
package com.torletor.platform.receivemethod.map.delegates

import android.graphics.Color

import com.torletor.platform.receivemethod.map.ColorfulDeliveryZone

fun ColorfulDeliveryZone.deliveryZoneArgbColor(colorType: ColorType): Int {
    val colorStr = when (colorType) {
        ColorType.STROKE -> strokeColor
        ColorType.AREA -> color
    }
    val alpha = when (colorType) {
        ColorType.STROKE -> strokeAlpha
        ColorType.AREA -> fillAlpha
    }
    // Color.parseColor throws IllegalArgumentException on an unparseable string, and any alpha it
    // parses is dropped below.
    val baseColor = Color.parseColor(colorStr)
    // Alpha is scaled from 0..1 to 0..255, truncated and clamped; for example 0.5 gives 127 and
    // 1.4 gives 255.
    return Color.argb(
        (alpha * 255f)
            .toInt()
            .coerceIn(0, 255),
        Color.red(baseColor),
        Color.green(baseColor),
        Color.blue(baseColor)
    )
}
