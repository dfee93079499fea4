/*
 * Draws a small filled white pointer on a Canvas, made of two cubic curves joined by a straight
 * edge, and places it according to the onboarding position. For MINIMUM and LIMIT_BLOCK the shape
 * is centred on the given rect, and its tip lands on the rect's top or bottom edge. For MAXIMUM it
 * is placed from the size held in state instead. Any other position draws nothing.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.torletor.platform.cart.finish.CartFinishViewState

/**
 * rect is used as-is in the Canvas's own coordinates; state is read inside the draw block, so a
 * change to its size triggers a redraw of the pointer.
 */
@Composable
fun OnBoardingArrow(
    modifier: Modifier,
    rect: Rect,
    position: CartFinishViewState.EditingOnboardViewState.Position,
    state: State<IntSize>
) {
    Canvas(
        modifier = modifier
    ) {
        val path = Path()
        when (position) {
            CartFinishViewState.EditingOnboardViewState.Position.MINIMUM,
            CartFinishViewState.EditingOnboardViewState.Position.LIMIT_BLOCK -> {
                // Horizontal centre of rect; the base of the pointer spans 13dp on either side of
                // it, from x - 13dp to x + 13dp.
                val x = (rect.right + rect.left) / 2.0f
                val side2 = x - 13f.dp.toPx()
                // sign flips every vertical offset, so LIMIT_BLOCK draws the same outline mirrored
                // to point upward, while MINIMUM points downward.
                val sign = if (position == CartFinishViewState.EditingOnboardViewState.Position.LIMIT_BLOCK) {
                    -1
                } else 1
                // The base sits 9dp outside the rect and the tip is 9dp from the base, so the tip
                // ends exactly on rect.bottom for LIMIT_BLOCK or on rect.top for MINIMUM.
                val y = if (position == CartFinishViewState.EditingOnboardViewState.Position.LIMIT_BLOCK) {
                    rect.bottom + 9f.dp.toPx()
                } else {
                    rect.top - 9f.dp.toPx()
                }

                path.moveTo(side2, y)
                // для LIMIT_BLOCK стрелка отражена по вертикали
                path.cubicTo(
                    side2 + 5f.dp.toPx(),
                    y,
                    side2 + 9f.dp.toPx(),
                    y + 4f.dp.toPx() * sign,
                    side2 + 11.75f.dp.toPx(),
                    y + 9f.dp.toPx() * sign,
                )
                // Tip point; its vertical offset is written out per position, but in both cases it
                // equals y + 9dp * sign.
                path.lineTo(
                    x - 1.25f.dp.toPx() * sign,
                    if (position == CartFinishViewState.EditingOnboardViewState.Position.LIMIT_BLOCK) {
                        y - 9f.dp.toPx()
                    } else {
                        y + 9f.dp.toPx()
                    }
                )
                // The right flank curves back to the base at x + 13dp, and close() joins it to the
                // start so drawPath fills a closed shape.
                path.cubicTo(
                    x + 2f.dp.toPx(),
                    y + 7f.dp.toPx() * sign,
                    x + 6f.dp.toPx(),
                    y + 2f.dp.toPx() * sign,
                    x + 13f.dp.toPx(),
                    y,
                )
                path.close()
                drawPath(path, Color.White)
            }
            CartFinishViewState.EditingOnboardViewState.Position.MAXIMUM -> {
                // w is about 70% of the canvas width: for a width of 1000px, 1000 - 1000 / 3.35 ≈
                // 701.5px.
                val w = state.value.width - state.value.width.div(3.35f)
                val delta = 13f.dp.toPx()
                val gap = 9f.dp.toPx()
                // The base is 9dp above the canvas bottom, so the tip at point + 9dp sits on the
                // bottom edge; the base starts 13dp left of w.
                val (start, point) = w - delta to state.value.height - gap
                path.moveTo(start, point)
                path.cubicTo(
                    start + 0f.dp.toPx(),
                    point,
                    start + 5f.dp.toPx(),
                    point + 4f.dp.toPx(),
                    start + 13f.dp.toPx(),
                    point + 10f.dp.toPx(),
                )
                // Tip is 1.25dp left of w; the next curve then runs to the base at w + 9dp.
                path.lineTo(w + 1.25f.dp.toPx() * -1.0f, point + 9f.dp.toPx())
                path.cubicTo(
                    w + 2f.dp.toPx(),
                    point + 7f.dp.toPx(),
                    w + 6f.dp.toPx(),
                    point + 2f.dp.toPx(),
                    w + 9f.dp.toPx(),
                    point,
                )
                path.close()
                drawPath(path, Color.White)
            }
            else -> Unit
        }
    }
}
