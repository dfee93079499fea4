/*
 * Draws a promo-code card as a Compose row: on the left a content area with an icon, the formatted
 * code and a description, and on the right a fixed-width copy button. A notched outline is built
 * as a rounded rectangle with two circular bites cut from the top and bottom edges. The bites sit
 * at the same x as a dashed vertical divider drawn behind the row, which separates the content
 * from the copy button. That outline is passed only to the shadow, while the background is drawn
 * as a plain rectangle. When the item has a link, the description text also gets a trailing arrow,
 * placed using the layout that the text reports back.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.productpreview.boxShadow
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * The shadow is black at 10% alpha, passed to boxShadow together with the notched shape.
 */
private val SHADOW_COLOR = Color.Black.copy(alpha = 0.1f)

/**
 * Only onCopyClick is always wired, to the copy button; onClick is attached to the content area
 * only when state.hasLink is true.
 */
@Composable
public fun PromocodeCell(
    modifier: Modifier = Modifier,
    state: PromocodeItemViewState,
    onClick: () -> Unit,
    onCopyClick: () -> Unit
) {
    // Dimensions are converted to pixels here because the shape and the draw lambdas work in
    // pixels; they change only when density changes.
    val density = LocalDensity.current
    val notchRadius = with(density) { 16.dp.toPx() }
    val ovalRadius = with(density) { 6.dp.toPx() }
    // 56dp equals the width of the copy Box below, so the bites and the divider fall on the edge
    // between content and button; for example, with a width of 360px at density 1, they sit at x =
    // 304.
    val offsetFromEnd = with(density) { 56.dp.toPx() }
    val dividerStrokeWidth = with(density) { 2.dp.toPx() }
    // With a 2dp round-capped stroke, each 0.1dp dash shows as a dot about the stroke width wide,
    // and the dots are spaced by the 9dp gap.
    val dashLength = with(density) { 0.1.dp.toPx() }
    val dashGap = with(density) { 9.dp.toPx() }
    // The divider starts ovalRadius + dividerInset (10dp) from each edge, so its ends stay clear
    // of the bites.
    val dividerInset = with(density) { 4.dp.toPx() }

    // Rounded rectangle with round cut-outs on the top and bottom edges above the copy-button divider
    val shape = remember(notchRadius, ovalRadius, offsetFromEnd) {
        // This is remembered on the pixel values, so the shape is rebuilt only when density
        // changes; the lambda itself runs for each measured size.
        GenericShape { size, _ ->
            val notchedPath = Path().apply {
                addRoundRect(
                    RoundRect(
                        rect = Rect(Offset.Zero, size),
                        cornerRadius = CornerRadius(notchRadius)
                    )
                )
            }
            // The circle is centred on the top edge, so only its lower half overlaps the
            // rectangle, which leaves a semicircular notch 6dp deep.
            val topLeftBite = Path().apply {
                addOval(
                    Rect(
                        center = Offset(x = size.width - offsetFromEnd, y = 0f),
                        radius = ovalRadius
                    )
                )
            }
            val bottomLeftBite = Path().apply {
                addOval(
                    Rect(
                        center = Offset(x = size.width - offsetFromEnd, y = size.height),
                        radius = ovalRadius
                    )
                )
            }
            // op stores its result in the shape's own path (this), and the second op then cuts the
            // bottom bite from that result, so both notches remain.
            op(notchedPath, topLeftBite, PathOperation.Difference)
            op(this, bottomLeftBite, PathOperation.Difference)
        }
    }
    // This is read during composition because drawBehind runs in a draw scope, where composition
    // locals cannot be read.
    val dividerColor = LocalAppColors.current.backgroundTertiary
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 86.dp)
            .boxShadow(
                color = SHADOW_COLOR,
                offset = Offset(x = 0f, y = 2f),
                radius = 12f,
                shape = shape
            )
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape)
            .drawBehind {
                // For a row 86dp tall, the divider runs from y = 10dp to y = 76dp, at the same x
                // as the bite centres.
                drawLine(
                    color = dividerColor,
                    start = Offset(
                        x = size.width - offsetFromEnd,
                        y = ovalRadius + dividerInset
                    ),
                    end = Offset(
                        x = size.width - offsetFromEnd,
                        y = size.height - ovalRadius - dividerInset
                    ),
                    strokeWidth = dividerStrokeWidth,
                    cap = StrokeCap.Round,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, dashGap), 0f)
                )
            }
            .testTag(tag = "PromocodeItem${state.id}"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives this row all the width left beside the 56dp copy Box.
        Row(
            modifier = Modifier
                .weight(weight = 1f)
                .then(
                    if (state.hasLink) {
                        // Without a link, the plain Modifier is used, so taps on the content area
                        // do nothing.
                        Modifier.clickableWithoutIndication(onClick)
                    } else {
                        Modifier
                    }
                )
                .padding(start = 10.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_percent_3d_24),
                contentDescription = null,
                modifier = Modifier.size(size = 24.dp)
            )
            Spacer(Modifier.width(width = 12.dp))
            // The weight keeps the column between the icon and the end padding, so long text is
            // ellipsized instead of pushing the layout wider.
            Column(
                modifier = Modifier.weight(weight = 1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The code is inserted as an argument into a string resource, kept to one line and
                // ellipsized.
                Texts.BodySemiBold(
                    text = stringResource(
                        R.string.lp_cms_constructor_promocode_prefix,
                        state.promocode
                    ),
                    color = LocalAppColors.current.accentPink,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(Modifier.height(height = 4.dp))
                PromocodeDescription(
                    text = state.description,
                    hasLink = state.hasLink
                )
            }
        }
        // Because the box is the same width as offsetFromEnd, the icon is centred between the
        // divider and the right edge; it stays clickable whether or not there is a link.
        Box(
            modifier = Modifier
                .width(width = 56.dp)
                .clickableWithoutIndication(onCopyClick)
                .testTag(tag = "PromocodeItemCopyButton${state.id}"),
            contentAlignment = Alignment.Center
        ) {
            // The icon switches to a check mark while state.isCopied is true; the caller sets that
            // flag.
            Icon(
                painter = painterResource(
                    id = if (state.isCopied) {
                        R.drawable.lp_core_uikit_ic_check_mark
                    } else {
                        R.drawable.lp_core_uikit_ic_copy
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(size = 24.dp),
                tint = LocalAppColors.current.accentPink
            )
        }
    }
}

/**
 * Without a link, this shows plain two-line footnote text; with a link, it shows a Text of
 * matching colour, family and line limit, with an arrow drawn after its last line.
 */
@Composable
private fun PromocodeDescription(
    text: String,
    hasLink: Boolean,
    modifier: Modifier = Modifier
) {
    // This early return skips the layout tracking and arrow drawing, which apply only to linked
    // items.
    if (!hasLink) {
        Texts.Footnote1Medium(
            text = text,
            modifier = modifier,
            color = LocalAppColors.current.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        return
    }

    val density = LocalDensity.current
    val arrowSize = with(density) { 16.dp.toPx() }
    val spacingBetweenWordAndArrow = with(density) { 4.dp.toPx() }
    val arrowPainter = painterResource(id = R.drawable.lp_core_uikit_ic_arrow_right_16)
    val textColor = LocalAppColors.current.textPrimary

    // This holds the latest layout from onTextLayout; while it is null, the draw lambda skips the
    // arrow.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(value = null) }

    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 20.dp)
            .drawWithContent {
                // The content is drawn first so that the arrow is painted over the text.
                drawContent()
                // Draws the arrow right after the end of the last text line
                val textLayoutResult = textLayoutResult ?: return@drawWithContent
                // With zero lines, lineCount - 1 is -1, takeIf rejects it, and the arrow is not
                // drawn.
                val lastLineIndex =
                    textLayoutResult.multiParagraph.lineCount.minus(1).takeIf { it >= 0 }
                        ?: return@drawWithContent
                // With a two-line limit and ellipsis, the last line is at most the second line,
                // and the arrow starts 4dp past its right end.
                val arrowLeft =
                    textLayoutResult.getLineRight(lastLineIndex) + spacingBetweenWordAndArrow
                // This centres the arrow on the line; for example, with top 17px, bottom 34px and
                // a 16px arrow, the centre is 25.5, so the top is 17.5.
                val arrowTop =
                    textLayoutResult.multiParagraph.run {
                        getLineBottom(lastLineIndex) + getLineTop(lastLineIndex)
                    }.div(other = 2) - arrowSize / 2
                // The translation moves the origin so the painter draws its 16dp box at the
                // computed position, tinted to the text colour.
                translate(left = arrowLeft, top = arrowTop) {
                    with(arrowPainter) {
                        draw(
                            size = Size(width = arrowSize, height = arrowSize),
                            colorFilter = ColorFilter.tint(color = textColor)
                        )
                    }
                }
            },
        onTextLayout = {
            textLayoutResult = it
        },
        color = LocalAppColors.current.textPrimary,
        fontSize = 13.sp.nonScaledSp,
        fontFamily = LocalAppFonts.current.Footnote1Medium.toFontFamily(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
