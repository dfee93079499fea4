/*
 * Turns a hex color string into a Compose Color, falling back to a default color for malformed
 * input.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.LocalAppColors

val HEX_COLOR_REGEX = "^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})\$".toRegex()  // проверка на hex цвет вида "#RRGGBB" или "#AARRGGBB"

@Composable
fun getColor(colorStr: String, defaultColor: Color = LocalAppColors.current.backgroundPrimary): Color {
    // Short forms such as "#FFF" fail here and return defaultColor before any parsing.
    if (!HEX_COLOR_REGEX.matches(colorStr)) {
        return defaultColor
    }
    return try {
        Color(android.graphics.Color.parseColor(colorStr))
    } catch (e: IllegalArgumentException) {
        defaultColor
    }
}
