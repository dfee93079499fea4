/*
 * Draws a centred status-card subtitle whose formatting depends on whether the raw text fits on
 * one line. BoxWithConstraints supplies the available width, and a text measurer lays the text out
 * once at that width. The fit result and the text go to getSubtitleFormatted before drawing.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.sp

import com.torletor.platform.orderstatus.content.getSubtitleFormatted
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.getNonScaledSp

internal val SUBTITLE_LETTER_SPACING = 0.2.sp
internal val STATUS_CARD_SUBTITLE_LINE_HEIGHT = 19.6.sp

/** Formats the subtitle depending on whether it fits into a single line of the available width. */
@Composable
internal fun OrderStatusSubtitleTextRedesign(
    modifier: Modifier,
    text: String,
) {
    // This style is used only for the fit measurement, and its size goes through getNonScaledSp.
    // Changing it moves the point where text stops fitting on one line.
    val textStyle = TextStyle(
        fontSize = getNonScaledSp(14.sp),
        fontFamily = LocalAppFonts.current.FootnoteMedium.toFontFamily(),
        letterSpacing = SUBTITLE_LETTER_SPACING,
    )
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
    ) {
        val textMeasurer = rememberTextMeasurer()
        // The measurement reruns only when the text or the maximum width changes. A width change
        // from a new layout triggers it, but recomposition alone does not.
        val fits = remember(text, constraints.maxWidth) {
            // The text is measured with maxLines = 1 at the box's maximum width. hasVisualOverflow
            // is true when the text would be cut, so fits is its negation.
            !textMeasurer.measure(
                text = AnnotatedString(text),
                style = textStyle,
                maxLines = 1,
                constraints = Constraints(maxWidth = constraints.maxWidth),
            ).hasVisualOverflow
        }
        Texts.FootnoteMedium(
            text = getSubtitleFormatted(text, fits),
            modifier = modifier.fillMaxWidth(),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            lineHeight = STATUS_CARD_SUBTITLE_LINE_HEIGHT,
        )
    }
}
