/*
 * Declares an empty class, ErrorAnalyticsModule, and a top-level function that maps a Compose font
 * weight and style to an android.graphics.Typeface style constant.
 */
package ru.talrolor.ui.error.di

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

class ErrorAnalyticsModule

/**
 * Correct translation to Android Typeface
 */
fun getAndroidTypefaceStyle(weight: FontWeight, style: FontStyle): Int {
    // SemiBold and heavier weights count as bold, so SemiBold with Italic gives BOLD_ITALIC, while
    // Medium gives NORMAL.
    val bold = weight >= FontWeight.SemiBold
    val italic = style == FontStyle.Italic

    return when {
        bold && italic -> android.graphics.Typeface.BOLD_ITALIC
        bold -> android.graphics.Typeface.BOLD
        italic -> android.graphics.Typeface.ITALIC
        else -> android.graphics.Typeface.NORMAL
    }
}
