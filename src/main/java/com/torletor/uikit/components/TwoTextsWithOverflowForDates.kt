/*
 * Picks the label that fits the available width: firstText if it fits on one line, else
 * secondText, else secondText cut in the middle with an ellipsis. Widths are measured with a
 * TextPaint built from the given font and size, and the result is drawn centered as a headline.
 */
package com.torletor.uikit.components

import android.graphics.Typeface
import android.text.TextPaint
import androidx.annotation.FontRes
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors

@Composable
fun TwoTextsWithOverflowForDates(
    modifier: Modifier = Modifier,
    firstText: String,
    secondText: String,
    fontSize: TextUnit = 17.sp,
    color: Color = LocalAppColors.current.mainPrimary,
    @FontRes fontRes: Int = R.font.gilroy_bold
) {
    val context = LocalContext.current
    // Remembered per context and font resource so the font is not loaded again on each
    // recomposition.
    val typeface = remember(context, fontRes) {
        Typeface.create(
            ResourcesCompat.getFont(context, fontRes), Typeface.BOLD
        )
    }
    BoxWithConstraints(modifier) {
        val density = LocalDensity.current

        val maxWidthPx = with(density) { this@BoxWithConstraints.maxWidth.toPx() }
        val textPaint = remember(typeface, fontSize, density) {
            TextPaint().apply {
                // Converts sp to pixels by hand: for example, 17sp at density 3 and font scale 1
                // gives a 51px text size.
                textSize = fontSize.value * density.density * density.fontScale
                setTypeface(typeface)
                isAntiAlias = true
            }
        }

        val text = when {
            textPaint.measureText(firstText) <= maxWidthPx -> firstText
            textPaint.measureText(secondText) <= maxWidthPx -> secondText
            else -> {
                val fitIndex = textPaint.breakText(secondText, true, maxWidthPx, null)
                // breakText counts the leading characters that fit, so when none fit or all fit,
                // the second text is shown unchanged.
                if (fitIndex in 1 until secondText.length) {
                    // Shorten the second text in the middle with an ellipsis so it fits the width
                    val dotsWidth = textPaint.measureText("...")
                    val maxFit = maxWidthPx - dotsWidth
                    val fit = textPaint.breakText(secondText, true, maxFit, null)

                    // The left part takes the extra character of an odd count: fit 7 gives 4 on
                    // the left and 3 on the right.
                    var leftCount = fit / 2 + fit % 2
                    // A left part ending in a space drops it, and the right part takes one more
                    // character from the end; getOrNull gives null when leftCount is 0.
                    if (secondText.getOrNull(leftCount - 1) == ' ') {
                        leftCount -= 1
                    }
                    val rightCount = fit - leftCount

                    val left = secondText.substring(0, leftCount)
                    val right = secondText.substring(secondText.length - rightCount, secondText.length)

                    left + "..." + right.trimStart() + " "
                } else {
                    secondText
                }
            }
        }

        Texts.Headline(
            text = text,
            color = color,
            textAlign = TextAlign.Center
        )
    }
}
