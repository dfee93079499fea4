package com.torletor.platform.receivemethod.zoneshops

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Parses `RRGGBB` or `AARRGGBB` hex strings, optionally prefixed with `#`, into a Compose [Color].
 * Six-digit values are treated as fully opaque. Returns null when the string is null, blank or not
 * a valid hex color.
 */
fun parseHexColorOrNull(hex: String?): Color? {
    if (hex.isNullOrBlank()) return null
    // Only one leading "#" is removed, so "##1A2B3C" fails the length check.
    val cleaned = hex.removePrefix("#")
    val argb = when (cleaned.length) {
        // Six digits get an opaque alpha byte: "1A2B3C" becomes "FF1A2B3C".
        6 -> "FF$cleaned"
        8 -> cleaned
        else -> return null
    }
    return try {
        // Parsed as Long because eight hex digits can exceed Int range; non-hex characters throw
        // and yield null.
        Color(argb.toLong(16))
    } catch (e: Throwable) {
        null
    }
}

/**
 * Whether [argb] is the ARGB value of [Color.Transparent]. Always false unless
 * [isMarketTypeParams] is set; a null [argb] is never transparent.
 */
fun isGbTransparentArgb(argb: Int?, isMarketTypeParams: Boolean): Boolean =
    isMarketTypeParams && argb == Color.Transparent.toArgb()

/**
 * ARGB form of [parseHexColorOrNull].
 */
fun parseHexColorArgbOrNull(hex: String?): Int? = parseHexColorOrNull(hex)?.toArgb()

/**
 * Resolves [hex] to ARGB. When it can't be parsed, returns the ARGB of [Color.Transparent] if
 * [allowTransparentFallback] is set, else [fallbackArgb].
 */
fun resolveGbOrFallbackColorArgb(
    hex: String?,
    fallbackArgb: Int?,
    allowTransparentFallback: Boolean,
): Int? {
    val parsed = parseHexColorArgbOrNull(hex)
    if (parsed != null) return parsed
    // The transparent fallback takes precedence over fallbackArgb, which may itself be null.
    return if (allowTransparentFallback) Color.Transparent.toArgb() else fallbackArgb
}

/**
 * Resolves GB store-row label text colors.
 *
 * For non-market-type rows both colors stay null. Otherwise:
 * - the first line uses [transparentColor] when [labelArgb] is transparent, else [restingColor];
 * - the second line uses [transparentColor] when [secondLabelArgb] is transparent, [restingColor]
 *   when the first line is set and not transparent and [secondLabelArgb] is absent or equal to it,
 *   and null otherwise.
 */
fun resolveGbStoreRowLabelTextColors(
    labelArgb: Int?,
    secondLabelArgb: Int?,
    isMarketTypeParams: Boolean,
    transparentColor: Color,
    restingColor: Color,
): GbStoreRowLabelTextColors {
    if (!isMarketTypeParams) return GbStoreRowLabelTextColors(null, null)

    val firstLabelTransparent = isGbTransparentArgb(labelArgb, isMarketTypeParams)
    // Applies even when labelArgb is null.
    val labelOverride = if (firstLabelTransparent) transparentColor else restingColor
    val secondLabelOverride = when {
        isGbTransparentArgb(secondLabelArgb, isMarketTypeParams) -> transparentColor
        // The second line gets restingColor only when the first label is known and opaque, and the
        // second is absent or matches it.
        !firstLabelTransparent &&
            labelArgb != null &&
            (secondLabelArgb == null || secondLabelArgb == labelArgb) ->
            restingColor
        else -> null
    }
    return GbStoreRowLabelTextColors(labelOverride, secondLabelOverride)
}

/**
 * Parsed [hex] color; when it can't be parsed, [Color.Transparent] for GB rows, else [defaultColor].
 */
fun resolveGbOrFallbackColor(hex: String?, isGb: Boolean, defaultColor: Color): Color {
    val parsed = parseHexColorOrNull(hex)
    return when {
        parsed != null -> parsed
        // A GB row with a missing or bad hex turns transparent rather than default-colored.
        isGb -> Color.Transparent
        else -> defaultColor
    }
}
