package com.torletor.platform.cms.constructor.android.personalpromo

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces

private val personalPromoUnusedColor = Color(0xFFF2F8FF)

internal val PersonalPromoGradientMid: Color = Color(0xFFBEEDFF)

/** Фон чипов: белый с альфой 55%. */
internal val PersonalPromoChipBackground: Color = Color.White.copy(alpha = 0.55f)

/** Смешение цвета с белым, результат непрозрачный. */
fun blendPersonalPromoOnWhite(color: Color): Color {
    // The white term 0.8509804 equals 1 − a, so each channel stays within 0..1. For example, red 0
    // becomes about 0.851 and red 1 stays 1.
    val a = 0.14901961f
    return Color(
        red = color.red * a + 0.8509804f,
        green = color.green * a + 0.8509804f,
        blue = color.blue * a + 0.8509804f,
        alpha = 1f,
        colorSpace = ColorSpaces.Srgb,
    )
}

internal fun parsePersonalPromoHexOrNull(hex: String?): Color? {
    if (hex.isNullOrBlank()) return null
    return runCatching {
        // `parseColor` needs a leading '#'. It throws on malformed input, which `runCatching`
        // turns into null.
        val normalized = hex.trim().let { s -> if (s.startsWith("#")) s else "#$s" }
        Color(AndroidColor.parseColor(normalized))
    }.getOrNull()
}

/**
 * Фоновый цвет промо из hex-строки; если её нет или она не разбирается — голубой #A6DAFF.
 */
internal fun resolvePersonalPromoBackgroundColor(hex: String?): Color =
    parsePersonalPromoHexOrNull(hex)
        ?: parsePersonalPromoHexOrNull("#A6DAFF")
        ?: Color(0xFFA6DAFF)
