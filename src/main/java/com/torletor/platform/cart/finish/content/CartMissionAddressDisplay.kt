/*
 * Chooses how a mission address fits on one line at the available width and hands the result to a
 * content lambda. The scope subtracts the indent, the measured prefix and a 2 dp margin from the
 * box width. It then tries the label with the full text, then the full text alone, and finally a
 * truncated form. Truncation shortens the street while keeping the suffix whole, and falls back to
 * cutting the suffix or the full text. The single-line checks in fits and truncateTextToWidth back
 * every step.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torletor.platform.cart.finish.mapper.CartMissionAddressParts
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.getNonScaledSp

/**
 * Result given to content: whether the label is shown, and the address text to draw.
 */
data class CartMissionAddressDisplay(
    val showLabel: Boolean,
    val addressText: String
)

@Composable
internal fun CartMissionAddressDisplayScope(label: String, parts: CartMissionAddressParts, prefix: String?, indented: Boolean, content: @Composable CartMissionAddressDisplay.() -> Unit) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Starts as the full text and is replaced only in the truncated mode.
        var displayedText = parts.fullText
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current
        val fullTextFont = LocalAppFonts.current.Footnote1Medium
        val fullTextSize = getNonScaledSp(13.sp)
        val fullTextStyle = remember(fullTextFont, fullTextSize) {
            TextStyle(fontSize = fullTextSize, fontFamily = fullTextFont.toFontFamily(), letterSpacing = 0.2.sp)
        }
        val prefixFont = LocalAppFonts.current.Caption1Bold
        val prefixSize = getNonScaledSp(11.sp)
        val prefixStyle = remember(prefixFont, prefixSize) {
            TextStyle(fontSize = prefixSize, fontFamily = prefixFont.toFontFamily(), letterSpacing = 0.2.sp)
        }
        val availableWidthPx = constraints.maxWidth
        // The indent is 16 dp plus extraSmallSpacing, rounded to pixels, and only applies when
        // indented is set.
        val indentWidthPx = if (indented) with(density) { (16f.dp + LocalAppDimens.current.extraSmallSpacing).roundToPx() } else 0
        // Width taken by the prefix text plus the gap after it
        val prefixMeasuredWidthPx = prefix?.let { p ->
            textMeasurer.measure(AnnotatedString(p), prefixStyle, maxLines = 1, constraints = Constraints()).size.width + with(density) { (LocalAppDimens.current.smallSpacing + 12f.dp).roundToPx() }
        } ?: 0
        // Example: 300 px available, a 40 px indent and a 60 px prefix leave 200 px. The value is
        // clamped so it never goes below zero.
        val resolvedTextWidthPx = (availableWidthPx - indentWidthPx - prefixMeasuredWidthPx).coerceAtLeast(0)
        val safetyMarginPx = with(density) { 2f.dp.roundToPx() }
        // A zero width makes fits return true, so a box too narrow for any text ends up in
        // WITH_LABEL mode with the full text.
        val maxTextWidthPx = (resolvedTextWidthPx - safetyMarginPx).coerceAtLeast(0)
        // The modes are tried in order, so the label is kept whenever the label, a space and the
        // full text fit together.
        val displayMode = when {
            fits(textMeasurer, "$label ${parts.fullText}", maxTextWidthPx, fullTextStyle) -> CartMissionAddressDisplayMode.WITH_LABEL
            fits(textMeasurer, parts.fullText, maxTextWidthPx, fullTextStyle) -> CartMissionAddressDisplayMode.WITHOUT_LABEL
            else -> CartMissionAddressDisplayMode.TRUNCATED_STREET
        }
        if (displayMode == CartMissionAddressDisplayMode.TRUNCATED_STREET) {
            val streetCandidate = parts.streetText ?: ""
            val suffixText = parts.suffixText ?: ""
            // This path needs both a street and a suffix; otherwise the whole text is cut from its
            // end.
            if (streetCandidate.isNotBlank() && suffixText.isNotBlank()) {
                // Shorten the street part first, keeping the suffix intact
                val suffix = ", $suffixText"
                var current = streetCandidate
                // Marks that no street length has fitted yet.
                displayedText = "..."
                while (current.isNotEmpty()) {
                    val candidate = current + "..." + suffix
                    if (fits(textMeasurer, candidate, maxTextWidthPx, fullTextStyle)) {
                        displayedText = candidate
                        break
                    }
                    // Each pass drops one character and any trailing spaces. For example, "Oak A"
                    // becomes "Oak" rather than "Oak ".
                    current = current.dropLast(1).trimEnd()
                }
                // If no street length fits, the suffix alone is truncated, with its leading comma
                // and space removed.
                if (displayedText == "...") displayedText = truncateTextToWidth(textMeasurer, suffix.trimStart(',', ' '), maxTextWidthPx, fullTextStyle)
            } else displayedText = truncateTextToWidth(textMeasurer, parts.fullText, maxTextWidthPx, fullTextStyle)
        }
        content(CartMissionAddressDisplay(showLabel = displayMode == CartMissionAddressDisplayMode.WITH_LABEL, addressText = displayedText))
    }
}

@Composable
internal fun CartMissionAddressLabelSpacer() { Spacer(Modifier.width(LocalAppDimens.current.extraSmallSpacing)) }

// Blank text or a non-positive width is treated as fitting
internal fun fits(measurer: TextMeasurer, text: String, maxWidthPx: Int, style: TextStyle): Boolean {
    if (text.isBlank() || maxWidthPx <= 0) return true
    val result = measurer.measure(AnnotatedString(text), style, maxLines = 1, constraints = Constraints(maxWidth = maxWidthPx))
    return !result.hasVisualOverflow && result.multiParagraph.lineCount <= 1
}

/**
 * Returns the text unchanged if it fits. Otherwise it returns the longest trimmed prefix that
 * still fits with "..." appended, or just "..." if none does.
 */
internal fun truncateTextToWidth(measurer: TextMeasurer, text: String, maxWidthPx: Int, style: TextStyle): String {
    if (text.isBlank() || fits(measurer, text, maxWidthPx, style)) return text
    var current = text
    while (current.isNotEmpty()) {
        val candidate = "$current..."
        if (fits(measurer, candidate, maxWidthPx, style)) return candidate
        current = current.dropLast(1).trimEnd()
    }
    return "..."
}
