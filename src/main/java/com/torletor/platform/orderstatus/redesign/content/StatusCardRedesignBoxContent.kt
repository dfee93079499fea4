/*
 * Draws a square grid of cells on a rounded, filled canvas that fills the parent box, and places
 * an image whose height follows the same scale. The smaller constraint side sets one scale factor.
 * StatusCardRedesignQrCodeDraw receives that factor, so the cleared centre of the grid and the
 * image height grow together.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R

internal class StatusCardRedesignBoxContent(
    private val gap: Dp,
    private val cornerRadius: Dp,
    private val backgroundColor: Color,
    private val cells: Array<BooleanArray>,
    private val cellColor: Color,
) {

    @Composable
    operator fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope,
    ): Unit = with(boxWithConstraintsScope) {
        // Using the smaller of the two maximum constraints keeps the grid square in a non-square
        // box. For example, maxWidth 200 dp, maxHeight 240 dp and gap 8 dp give rectSize 200 and
        // scale (200 − 16) / 172.4 ≈ 1.067.
        val rectSize = minOf(maxWidth, maxHeight).value
        // Scale relative to the 172.4 dp reference size, leaving the padding out on both sides
        val scale = (rectSize - gap.value * 2.0f) / 172.4f

        Canvas(
            modifier = Modifier.matchParentSize()
                .clip(RoundedCornerShape(cornerRadius))
                .background(backgroundColor, RectangleShape),
            onDraw = remember(cells, gap, scale, cellColor) {
                StatusCardRedesignQrCodeDraw(cells, gap, scale, cellColor)
            },
        )
        // The image height is 52.33 dp times scale, so a scale of 1.067 gives about 55.8 dp.
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_lenta_hyper),
            contentDescription = null,
            modifier = Modifier.height((52.33f * scale).dp),
        )
    }
}
