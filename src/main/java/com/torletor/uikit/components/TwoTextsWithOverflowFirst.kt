/*
 * Draws a text wrapped by hand into at most maxLines lines on a Canvas, then an optional suffix in
 * a secondary color. The suffix follows a separator on the last line when it fits, and otherwise
 * moves to one extra line. Lines come from TextPaint.breakText against the width measured by
 * BoxWithConstraints. The last allowed line takes all remaining text and is ellipsized to leave
 * room for the suffix. The flags computed before drawing decide the Canvas height, where the
 * separator goes and where the suffix starts.
 */
package com.torletor.uikit.components

import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import java.util.Locale

/**
 * Matches runs of whitespace so normalizeForSuffixCheck can collapse each run to one space.
 */
val WHITESPACE_REGEX = Regex("""\s+""")

@Composable
fun TwoTextsWithOverflowFirst(
    modifier: Modifier = Modifier,
    text: String,
    suffix: String?,
    separator: String = " ",
    maxLines: Int,
    textSize: TextUnit = 12.sp,
    lineHeight: TextUnit = 14.4.sp,
    primaryColor: Color = LocalAppColors.current.textPrimary,
    secondaryColor: Color = LocalAppColors.current.textSecondary,
    fontRes: Int = R.font.gilroy_medium,
    testTag: String = ""
) {
    // A non-positive maxLines logs an error and returns before any layout, so nothing is drawn and
    // no space is taken.
    if (maxLines <= 0) {
        Log.e("TwoTextsWithOverflowFirst", "Параметр maxLines в TwoTextsWithOverflowFirst должен быть больше 0")
        return
    }

    val context = LocalContext.current
    // The font resource is loaded once per context and fontRes pair, not on every recomposition.
    val typeface = remember(context, fontRes) {
        val font = ResourcesCompat.getFont(context, fontRes)
        Typeface.create(font, Typeface.NORMAL)
    }

    BoxWithConstraints(modifier = modifier) {

        // The suffix is dropped when it is blank or the text already ends with it
        val suffixOrNull = suffix?.takeIf { it.isNotBlank() }
        // Both sides are normalized first, so text "Tea  Bags 20 PCS" with suffix "20 pcs"
        // compares "tea bags 20 pcs" with "20 pcs", and the suffix is dropped.
        val normalizedText = normalizeForSuffixCheck(text)
        val normalizedSuffix = suffixOrNull?.let(::normalizeForSuffixCheck)
        val effectiveSuffix = if (suffixOrNull != null &&
            normalizedSuffix!!.isNotEmpty() &&
            normalizedText.endsWith(normalizedSuffix)
        ) {
            null
        } else {
            suffixOrNull
        }

        // With no suffix the separator is also emptied, so both measured widths below are zero.
        val safeSuffix = effectiveSuffix.orEmpty()
        val safeSeparator = if (effectiveSuffix != null) separator else ""

        val density = LocalDensity.current
        val availableWidthPx = with(density) { maxWidth.toPx() }

        val textPaint = remember(typeface, textSize, density) {
            TextPaint().apply {
                // Converts sp to pixels by hand. For 12.sp at density 2.0 and fontScale 1.0 this
                // gives 24px.
                this.textSize = density.fontScale * (density.density * textSize.value)
                this.typeface = typeface
                isAntiAlias = true
            }
        }
        val lineHeightPx = density.fontScale * (density.density * lineHeight.value)
        // Gap between the line height and the text size. With 14.4.sp that is 28.8px - 24px =
        // 4.8px, so line n has its baseline at n * 28.8 - 4.8, which is 24px for the first line.
        val baselineOffsetPx = lineHeightPx - density.fontScale * (density.density * textSize.value)

        val lines = arrayListOf<String>().apply {
            var remainingText = text
            // Stops early once the text is used up, so lines may hold fewer than maxLines entries.
            for (i in 1..maxLines) {
                if (remainingText.isBlank()) break
                val maxChars = textPaint.breakText(
                    remainingText,
                    true,
                    availableWidthPx,
                    null,
                )
                // Moves a cut that falls inside a word. A space right at the cut is kept on this
                // line. Otherwise the break goes after the nearest earlier space, and with no
                // space a hard cut stays at maxChars. For "hello world" with maxChars 8, the break
                // lands at 6 and the line is "hello ".
                val lineBreak =
                    if (maxChars in 1 until remainingText.length && remainingText.getOrNull(maxChars - 1) != ' ') {
                        if (remainingText.length > maxChars && remainingText.getOrNull(maxChars) == ' ') {
                            maxChars + 1
                        } else {
                            var breakAt = -1
                            var j = maxChars - 1
                            while (j > 0) {
                                if (remainingText.getOrNull(j) == ' ') {
                                    breakAt = j + 1
                                    break
                                }
                                j--
                            }
                            if (breakAt != -1) breakAt else maxChars
                        }
                    } else {
                        maxChars
                    }
                // The final allowed line takes everything left, even if it is wider than the box.
                // Only the ellipsis step below shortens it.
                val line = if (i == maxLines) {
                    remainingText
                } else {
                    remainingText.substring(0, lineBreak)
                }
                add(line)
                remainingText = remainingText.substring(lineBreak)
            }
        }

        val suffixWidth = textPaint.measureText(safeSuffix)
        val separatorWidth = textPaint.measureText(safeSeparator)

        // The last allowed line leaves room for the separator and the suffix, ellipsized if needed
        if (lines.isNotEmpty() && lines.size == maxLines) {
            var lastLine = lines.last()
            val availableForLastLine = availableWidthPx - suffixWidth - separatorWidth
            // Nothing changes when the whole line fits beside the suffix or when not even one
            // character fits.
            val fitChars = textPaint.breakText(lastLine, true, availableForLastLine, null)
            if (fitChars > 0 && fitChars < lastLine.length) {
                val ellipsizedChars = textPaint.breakText(
                    lastLine,
                    true,
                    availableForLastLine - textPaint.measureText("..."),
                    null,
                )
                // Drops a trailing space so the dots follow the last word directly.
                val end = if (lastLine.getOrNull(ellipsizedChars - 1) == ' ') ellipsizedChars - 1 else ellipsizedChars
                lastLine = lastLine.substring(0, end) + "..."
            }
            lines[maxLines - 1] = lastLine
        }

        val lastLineWidth = lines.lastOrNull()?.let(textPaint::measureText) ?: 0f
        // The suffix moves to its own line when it does not fit after the last line
        val breakNeeded = lines.isNotEmpty() && lines.size < maxLines &&
            lastLineWidth + separatorWidth + suffixWidth >= availableWidthPx
        // Line count drives the Canvas height.
        val contentLineCount = lines.size + if (breakNeeded) 1 else 0

        // The separator without trailing blanks, for example ", " becomes ",". It is what stays at
        // the end of the line the suffix left.
        val trimmedSeparator = safeSeparator.trimEnd()
        val trimmedSeparatorWidth = textPaint.measureText(trimmedSeparator)

        // A last line that already ends with the separator gets no second one, and the suffix
        // starts right after the line's own width.
        val canAppendOnLastLine = !breakNeeded && (lines.lastOrNull()
            ?.let {
                it.isNotEmpty() && !it.endsWith(safeSeparator)
            }
            ?: false)

        val shouldAppendTextToLastLine = safeSuffix.isNotEmpty() && canAppendOnLastLine

        // The trimmed separator is drawn only when it fits after the trimmed last line and is not
        // already there.
        val canAppendSeparatorOnTrimmedLine = safeSuffix.isNotEmpty() && breakNeeded &&
            lines.lastOrNull()?.let { line ->
                val trimmedEnd = line.trimEnd()
                line.isNotEmpty() &&
                    trimmedSeparator.isNotEmpty() &&
                    !trimmedEnd.endsWith(trimmedSeparator) &&
                    textPaint.measureText(trimmedEnd) + trimmedSeparatorWidth <= availableWidthPx
            } ?: false

        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height((contentLineCount * lineHeightPx / density.density).dp)
                .semantics(mergeDescendants = true) {
                    // Built from the full text, not the wrapped or ellipsized lines, so screen
                    // readers hear everything.
                    contentDescription = if (effectiveSuffix != null && effectiveSuffix.isNotBlank()) {
                        text.trim() + safeSeparator + effectiveSuffix.trim()
                    } else {
                        text
                    }
                }
                .testTag(testTag),
        ) {
            val canvas = drawContext.canvas.nativeCanvas
            // The remembered paint keeps the suffix color from the previous draw, so it is reset
            // to the primary color before the lines.
            textPaint.color = primaryColor.toArgb()

            // After the loop this counter holds the last text line, and the suffix reuses it for
            // its own baseline.
            var currentLineCount = 0
            lines.forEach {
                currentLineCount++
                canvas.drawText(
                    it,
                    0f,
                    currentLineCount * lineHeightPx - baselineOffsetPx,
                    textPaint,
                )
            }

            if (effectiveSuffix != null) {
                if (breakNeeded) {
                    if (canAppendSeparatorOnTrimmedLine) {
                        textPaint.color = primaryColor.toArgb()
                        val lastLineTrimmedEnd = lines.lastOrNull()?.trimEnd().orEmpty()
                        val separatorOffset = textPaint.measureText(lastLineTrimmedEnd)
                        canvas.drawText(
                            trimmedSeparator,
                            separatorOffset,
                            currentLineCount * lineHeightPx - baselineOffsetPx,
                            textPaint,
                        )
                    }
                    // The suffix goes one line lower, the line counted in contentLineCount.
                    currentLineCount++
                }

                var offset =
                    currentLineCount * lineHeightPx - baselineOffsetPx
                // On a shared line the suffix starts after the measured width of the last line,
                // and on its own line it starts at the left edge.
                var xOffset = if (!breakNeeded) {
                    lines.lastOrNull()
                        ?.let {
                            textPaint.measureText(
                                it
                            )
                        }
                        ?: 0f
                } else {
                    0f
                }

                if (shouldAppendTextToLastLine) {
                    textPaint.color = primaryColor.toArgb()
                    canvas.drawText(safeSeparator, xOffset, offset, textPaint)
                    xOffset += separatorWidth
                }

                // Only the suffix uses the secondary color. The separator stays primary.
                textPaint.color = secondaryColor.toArgb()
                canvas.drawText(effectiveSuffix, xOffset, offset, textPaint)
            }
        }
    }
}

/**
 * Trims, lowercases with the root locale, folds 'ё' to 'е' and collapses whitespace, so "  Tea
 * Bags " becomes "tea bags".
 */
fun normalizeForSuffixCheck(value: String): String = value
    .trim()
    .lowercase(Locale.ROOT)
    .replace('ё', 'е')
    .replace(WHITESPACE_REGEX, " ")
