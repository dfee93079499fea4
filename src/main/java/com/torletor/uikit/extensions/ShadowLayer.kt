package com.torletor.uikit.extensions

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Drop shadow with blur effect.
 *
 * @param color shadow color
 * @param cornerRadius shadow corner radius
 * @param blurRadius shadow blur radius
 * @param offsetY the offset of the shadow on the Y axis
 * @param offsetX the offset of the shadow on the X axis
 * @param spread shadow spread radius, default value = 0.0.dp
 * @param baseModifier modifier the shadow drawing is attached to
 **/
fun Modifier.shadowLayer(
    color: Color,
    cornerRadius: Dp,
    blurRadius: Dp,
    offsetY: Dp = 0f.dp,
    offsetX: Dp = 0f.dp,
    spread: Dp = 0f.dp,
    baseModifier: Modifier = Modifier
) = then(
    baseModifier.drawBehind {
        // drawBehind paints before the modified content, so the shadow always sits underneath it.
        drawIntoCanvas {
            val paint = Paint()
            paint.asFrameworkPaint().apply {
                // Spread grows the rectangle outward on every side; the offsets translate the whole
                // rectangle. With spread 4dp and offsetX 2dp at density 1, left is -4 + 2 = -2
                // px and right is width + 4 + 2 px.
                val left = -spread.toPx() + offsetX.toPx()
                val top = -spread.toPx() + offsetY.toPx()
                val right = size.width + spread.toPx() + offsetX.toPx()
                val bottom = size.height + spread.toPx() + offsetY.toPx()
                // At zero blur no mask filter is set, so the shadow draws as a sharp rounded
                // rectangle.
                if (blurRadius != 0.dp) {
                    maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
                }
                this.color = color.toArgb()
                it.drawRoundRect(
                    left,
                    top,
                    right,
                    bottom,
                    cornerRadius.toPx(),
                    cornerRadius.toPx(),
                    paint
                )
            }
        }
    }
)
