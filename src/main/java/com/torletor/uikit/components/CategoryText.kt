/*
 * Lays text out as up to maxLines lines drawn on a Canvas. Each line is filled word by word and
 * its font shrinks slightly when it overshoots the width by no more than a tolerance. Each pass of
 * the line loop measures with one shared TextPaint, records either a Chunk holding text and font
 * size or a Default marker, and removes the consumed words. Any Default, or any leftover words,
 * hands the whole text to Texts.FootnoteSemiBold instead. Otherwise the Canvas draws each chunk at
 * its own size, one line height apart.
 */
package com.torletor.uikit.components

import android.graphics.Typeface
import android.text.TextPaint
import androidx.annotation.FontRes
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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.icemobile.lenta.prod.R

@Composable
fun CategoryText(
    modifier: Modifier,
    text: String,
    maxLines: Int = 3,
    fontSize: TextUnit = 13.sp,
    lineHeight: TextUnit = 18.2.sp,
    fallbackLines: Int = 2,
    tolerance: Float = 6f,
    color: Color,
    @FontRes fontResId: Int = R.font.gilroy_semi_bold,
    testTag: String = ""
) {
    // Blank text renders nothing, not even the fallback.
    if (text.isBlank()) return

    val context = LocalContext.current
    val typeface = remember(context, fontResId) {
        Typeface.create(
            ResourcesCompat.getFont(context, fontResId),
            Typeface.NORMAL
        )
    }

    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        // maxWidth is in dp, so multiplying by density gives pixels: at density 3, 100.dp becomes
        // 300 px and a tolerance of 6 becomes 18 px.
        val width = density.density * maxWidth.value
        val tol = density.density * tolerance

        // The loop and the Canvas both change textSize on this paint, so each measurement or draw
        // sets it first.
        val textPaint = remember(typeface, color, fontSize, density) {
            TextPaint().apply {
                this.color = color.toArgb()
                textSize = density.density * fontSize.value
                this.typeface = typeface
                isAntiAlias = true
            }
        }

        val lineHeightPx = density.density * lineHeight.value
        // With the defaults, 18.2 minus 13 leaves 5.2 sp (scaled to px), which is how far each
        // baseline sits above the bottom of its line slot.
        val baselineDiff = lineHeightPx - density.density * fontSize.value

        // Splitting on single spaces turns repeated spaces into empty words.
        val allWords = text.trim().split(" ").toMutableList()
        val chunks = mutableListOf<Type>()

        repeat(maxLines) {
            if (allWords.isEmpty()) return@repeat
            // res starts empty, so the first loop pass joins two words. When only one word remains
            // the loop never runs, res stays empty, and the line becomes Default.
            var fitWords = 1
            var size = fontSize.value
            var res = ""

            textPaint.textSize = density.density * size

            // Grow the line word by word until it reaches the available width
            while (textPaint.measureText(res) < width && fitWords < allWords.size) {
                fitWords += 1
                res = allWords.take(fitWords).joinToString(" ")
            }

            val reduceFontIfNeeded = when {
                textPaint.measureText(res) == 0f -> {
                    Default
                }

                // A line past width plus tolerance drops its last word at the original size; a
                // single word cannot be dropped and yields Default.
                textPaint.measureText(res) > width + tol -> {
                    if (fitWords > 1) {
                        fitWords -= 1
                        res = allWords.take(fitWords).joinToString(" ")
                        Chunk(res, size)
                    } else {
                        Default
                    }
                }

                // A line within tolerance keeps all its words, and the font shrinks in 0.1 sp
                // steps until the text measures under the width.
                textPaint.measureText(res) in width..width + tol -> {
                    do {
                        size -= 0.1f
                        textPaint.textSize = density.density * size
                    } while (textPaint.measureText(res) >= width)
                    Chunk(res, size)
                }

                else -> {
                    // A line still under the width here has run out of words to add.
                    Chunk(res, size)
                }
            }
            chunks.add(reduceFontIfNeeded)
            // Dropping the consumed words makes the next pass start at the first unplaced word.
            allWords.subList(0, fitWords).clear()
        }

        // One unfit line, or words left after the last line, sends the whole text to the standard
        // footnote style.
        val isFallback = chunks.any { it is Default } || allWords.isNotEmpty()

        if (isFallback) {
            Texts.FootnoteSemiBold(
                text = text,
                color = color,
                maxLines = 3,
                fontSize = 13.sp,
                lineHeight = 18.2.sp,
                lines = fallbackLines,
            )
        } else {
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((lineHeightPx * chunks.size / density.density).dp)
                    .testTag(testTag),
                contentDescription = text,
            ) {
                val paint = drawContext.canvas

                // No chunk is Default on this path, so the cast to Chunk holds.
                chunks.forEachIndexed { ix, line ->
                    val chunk = line as Chunk
                    textPaint.textSize = density.density * chunk.fontSize
                    // Line ix sits at (ix + 1) line heights minus baselineDiff, so three lines
                    // fill exactly the Canvas height.
                    paint.nativeCanvas.drawText(
                        chunk.text,
                        0f,
                        lineHeightPx * (ix + 1) - baselineDiff,
                        textPaint
                    )
                }
            }
        }
    }
}
