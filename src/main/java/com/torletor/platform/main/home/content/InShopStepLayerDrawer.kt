/*
 * Paints the dimming layer for an onboarding step. For SEARCH it draws a half-transparent scrim on
 * an offscreen layer and cuts a rounded hole around the anchor. For CART_TAB it draws only the
 * scrim, and any other step draws nothing.
 */
package com.torletor.platform.main.home.content

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.torletor.platform.main.home.HomeViewState

@Suppress("DEPRECATION")
class InShopStepLayerDrawer(
    private val step: HomeViewState.InShopOnBoardingViewState.Step,
    private val color: Color,
    private val density: Density,
    private val anchorRect: Rect,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        when (step) {
            HomeViewState.InShopOnBoardingViewState.Step.SEARCH -> {
                // Dim the screen and clear a rounded hole around the anchor on a separate layer.
                val stepCanvas = scope.drawContext.canvas.nativeCanvas
                // saveLayer isolates the scrim so that BlendMode.Clear erases only the scrim, and
                // content drawn earlier shows through the hole. Without the layer, Clear would
                // also wipe that underlying content. Null bounds make the layer cover the whole
                // canvas.
                val checkPoint = stepCanvas.saveLayer(null, null)
                scope.drawRect(
                    color = color,
                    alpha = 0.5f,
                    style = Fill,
                )
                val radius = with(density) { 12.dp.toPx() }
                val extraX = with(density) { 8.dp.toPx() }
                val extraY = with(density) { 12.dp.toPx() }
                // The hole is padded by 8dp on the left and right and by 6dp (half of extraY) at
                // the top and bottom, then clamped to the canvas. Example: an anchor spanning x
                // 100 to 300 at density 2 gives left 84 and right 316 px.
                val left = (anchorRect.left - extraX).coerceAtLeast(0f)
                val top = (anchorRect.top - extraY / 2f).coerceAtLeast(0f)
                val right = (anchorRect.right + extraX).coerceAtMost(scope.size.width)
                val bottom = (anchorRect.bottom + extraY / 2f).coerceAtMost(scope.size.height)

                val holePath = Path().apply {
                    addRoundRect(
                        RoundRect(
                            left = left,
                            top = top,
                            right = right,
                            bottom = bottom,
                            cornerRadius = CornerRadius(radius, radius),
                        )
                    )
                }
                // A transparent color with the Clear blend mode zeroes the scrim pixels inside the
                // path, which produces the cutout.
                scope.drawPath(
                    path = holePath,
                    color = Color.Transparent,
                    blendMode = BlendMode.Clear,
                )
                // Restoring to the saved count composites the layer, hole included, back onto the
                // canvas, so this must run after the clear.
                stepCanvas.restoreToCount(checkPoint)
            }
            // There is no cutout here: the whole area is dimmed at the same 0.5 alpha, and
            // anchorRect is not used.
            HomeViewState.InShopOnBoardingViewState.Step.CART_TAB -> {
                scope.drawRect(
                    color = color,
                    alpha = 0.5f,
                    style = Fill,
                )
            }
            else -> Unit
        }
    }
}
