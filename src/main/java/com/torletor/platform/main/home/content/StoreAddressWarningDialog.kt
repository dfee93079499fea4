/*
 * Draws a floating white card with a title, body text and two text actions, with a small tail
 * rising from its top edge. StoreAddressWarningDialog moves the whole box down by a pixel offset
 * from the caller, adds a shadow, and paints DialogBackground behind a padded text column. When it
 * first enters composition it calls onStartHideTimer once. The two actions only forward taps to
 * onChangeClick and onCancelClick, so the caller decides when the card goes away.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.shadowLayer

// Rounded white card with a small pointer tail drawn above its top edge
@Composable
fun DialogBackground(modifier: Modifier) {
    // The tail uses negative y values, so it is drawn above the canvas bounds; this relies on the
    // Canvas not clipping its drawing.
    Canvas(modifier) {
        val triangleWidth = 13.dp.toPx()
        val triangleHeight = 9.dp.toPx()

        // The tail's right end is anchored 56dp from the left edge. With a 13dp width, startPos =
        // 56 − 13 = 43dp, and the tail ends at 56 + 13 = 69dp, making a bump 26dp wide and 9dp
        // tall.
        val linePos = 56.dp.toPx()
        val startPos = linePos - triangleWidth

        // The first curve rises from (43dp, 0) to (54.75dp, −9dp). A flat top runs to 57.25dp, and
        // the second curve falls back to (69dp, 0). The path is left open, so filling it closes it
        // along y = 0, which lies on the card's top edge.
        val path = Path().apply {
            moveTo(startPos, 0f)
            cubicTo(
                x1 = startPos + 5.dp.toPx(),
                y1 = -1.dp.toPx(),
                x2 = startPos + 9.dp.toPx(),
                y2 = -4.dp.toPx(),
                x3 = startPos + 11.75.dp.toPx(),
                y3 = -triangleHeight
            )
            lineTo(
                x = linePos + 1.25.dp.toPx(),
                y = -triangleHeight
            )
            cubicTo(
                x1 = linePos + 2.dp.toPx(),
                y1 = -7.dp.toPx(),
                x2 = linePos + 6.dp.toPx(),
                y2 = -2.dp.toPx(),
                x3 = linePos + triangleWidth,
                y3 = 0f
            )
        }

        // The card and the tail share one colour, so their overlap along the top edge leaves no
        // visible seam.
        drawRoundRect(
            color = Color.White,
            size = size,
            cornerRadius = CornerRadius(12.dp.toPx())
        )

        drawPath(path, Color.White)
    }
}

@Composable
internal fun StoreAddressWarningDialog(
    modifier: Modifier,
    offsetPx: Float,
    onChangeClick: () -> Unit,
    onCancelClick: () -> Unit,
    onStartHideTimer: () -> Unit
) {
    // The constant key makes the timer start once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        onStartHideTimer()
    }
    // The caller's offset is in pixels and is turned into dp with the current density before it is
    // applied.
    Box(
        modifier = modifier
            .offset(y = with(LocalDensity.current) { offsetPx.toDp() })
            .shadowLayer(
                Color.Black.copy(alpha = 0.1f),
                24.dp,
                12.dp,
                4.dp,
                spread = 4.dp,
                baseModifier = Modifier.fillMaxWidth()
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize sizes the background to the Column's measured content, so the card grows
        // with the text.
        DialogBackground(Modifier.fillMaxWidth().matchParentSize())

        Column(
            modifier = Modifier.padding(LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.Headline(text = stringResource(id = R.string.lp_main_different_store_address_warning_title))
            Texts.BodyMedium(
                text = stringResource(R.string.lp_main_different_store_address_warning_subtitle),
                modifier = Modifier.padding(top = LocalAppDimens.current.mediumSpacing)
            )

            Row(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes the free width and pushes both actions to the end of
                // the row.
                Spacer(Modifier.fillMaxWidth().weight(1f))
                // The click modifier comes before the padding, so the padded area is also
                // tappable.
                Texts.Footnote1SemiBold(
                    text = stringResource(R.string.lp_main_different_store_address_warning_change_action),
                    color = LocalAppColors.current.mainPrimary,
                    maxLines = 1,
                    modifier = Modifier
                        .clickableWithoutIndication { onChangeClick() }
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                )
                // The background is applied outside the padding, so the rounded fill covers the
                // text and its padding.
                Texts.Footnote1SemiBold(
                    text = stringResource(R.string.lp_main_different_store_address_warning_cancel_action),
                    color = LocalAppColors.current.mainPrimary,
                    maxLines = 1,
                    modifier = Modifier
                        .clickableWithoutIndication { onCancelClick() }
                        .background(LocalAppColors.current.secondaryBlue, LocalAppShapes.current.linkShape)
                        .clip(LocalAppShapes.current.linkShape)
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                )
            }
        }
    }
}
