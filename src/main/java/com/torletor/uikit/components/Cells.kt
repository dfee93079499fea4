package com.torletor.uikit.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import kotlin.math.roundToInt

@Composable
fun ConstraintLayoutScope.autoFitsText(
    startRef: ConstrainedLayoutReference,
    endRef: ConstrainedLayoutReference,
    topRef: ConstrainedLayoutReference,
    labelRef: ConstrainedLayoutReference? = null,
    containerRef: ConstrainedLayoutReference,
    label: String? = null,
    bodyStart: CellBodyStart,
    startMargin: Dp,
    endMargin: Dp,
    text: String,
    shortText: String,
) {
    val paddingDimensions = LocalAppDimens.current.paddingDimensions

    BoxWithConstraints(
        modifier = Modifier
            .testTag("AdditionalInfoCenter")
            .padding(top = 6.dp)
            .constrainAs(containerRef) {
                // Below the label when one is shown, otherwise below the top reference.
                top.linkTo(
                    if (!label.isNullOrEmpty() && labelRef != null) labelRef.bottom else topRef.bottom
                )

                bottom.linkTo(parent.bottom)

                // Exhaustive over CellBodyStart, so a new subtype must choose its start anchor
                // here.
                when (bodyStart) {
                    is CellBodyStart.RadioButton,
                    is CellBodyStart.Icon,
                    is CellBodyStart.IconWithBackground,
                    is CellBodyStart.Image,
                    is CellBodyStart.SubcomposeAsyncImage,
                    -> {
                        start.linkTo(startRef.end, margin = startMargin)
                    }
                    // With no start element there is nothing to follow, so the text starts from
                    // the parent edge.
                    CellBodyStart.Empty -> {
                        start.linkTo(parent.start, margin = startMargin)
                    }
                }

                // The width BoxWithConstraints reports is the gap between the start anchor and
                // endRef, less both margins.
                end.linkTo(endRef.start, margin = endMargin)

                // Stretches from the top link to the parent's bottom instead of wrapping the text.
                height = Dimension.fillToConstraints
            },
    ) {
        val textMeasurer = rememberTextMeasurer()
        val density = LocalDensity.current
        // Constraints take whole pixels, e.g. 120.dp at density 2.5 gives 300.
        val maxWidthPx = with(density) { maxWidth.toPx() }.roundToInt()

        // Full text on up to two lines if it fits, else the short text on one line, else the short text on two.
        val double = remember(
            text,
            shortText,
            maxWidthPx,
        ) {
            // Checks are ordered by preference, so the full text wins whenever it fits.
            if (fits(textMeasurer, text, 2, maxWidthPx, density)) {
                text to 2
            } else if (fits(textMeasurer, shortText, 1, maxWidthPx, density)) {
                shortText to 1
            } else {
                shortText to 2
            }
        }

        Texts.Footnote1Medium(
            text = double.first,
            maxLines = double.second,
            color = LocalAppColors.current.accentGreen,
            modifier = Modifier.padding(top = 2.dp),
        )
    }
}

fun fits(
    textMeasurer: TextMeasurer,
    text: String,
    maxLines: Int,
    maxWidth: Int,
    density: Density,
): Boolean {
    // Only a width is given, so overflow can come only from width and the line limit.
    val layoutResult = textMeasurer.measure(
        text = AnnotatedString(
            text = text,
        ),
        style = TextStyle.Default,
        softWrap = true,
        maxLines = maxLines,
        constraints = Constraints(
            maxWidth = maxWidth,
        ),
        density = density,
    )

    // True only if the text fits maxWidth in at most maxLines lines with nothing cut off.
    return !layoutResult.hasVisualOverflow && layoutResult.multiParagraph.lineCount <= maxLines
}
