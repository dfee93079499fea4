/*
 * Hosts a shared zoom layer. It creates one ZoomCompositionController and provides it through
 * LocalZoomableController to everything in content. The normal content is drawn first, then a
 * dimming overlay, then a floating box showing the controller's content, so each layer sits above
 * the one before. The overlay and the floating box appear only while the controller reports
 * zoomInProgress, and the box follows the controller's size, scale, position and alpha.
 */
package com.torletor.uikit.components.zoomable

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize

import com.torletor.uikit.LocalAppColors

@Composable
fun ZoomableRootContent(
    overlayColor: Color = LocalAppColors.current.backgroundSecondary.copy(alpha = 0.7F),
    content: @Composable () -> Unit
) {
    // remember keeps the same controller across recompositions, so zoom state set through it is
    // not reset.
    val controller = remember { ZoomCompositionController() }
    CompositionLocalProvider(LocalZoomableController provides controller) {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            content()


            // Crossfade fades the overlay in and out whenever zoomInProgress flips, instead of
            // switching it abruptly.
            Crossfade(targetState = controller.zoomInProgress, label = "zoomableCrossfade") { zoomInProgress ->
                if (zoomInProgress) {
                    // Overlay behind the zoomed content
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(overlayColor, RectangleShape)
                            .clickable(enabled = false) { }
                    )
                }
            }

            if (controller.zoomInProgress) {
                // controller.size is in pixels, so density converts it to dp; for example, 300 px
                // at density 2 becomes 150 dp.
                val density = LocalDensity.current
                val modifier = Modifier
                    .size(
                        DpSize(
                            density.run { controller.size.width.toDp() },
                            density.run { controller.size.height.toDp() }
                        )
                    )
                    .graphicsLayer {
                        // These values are applied in the draw layer, so the box is scaled about
                        // its centre and shifted from the top-start corner without being measured
                        // again.
                        scaleX = controller.scale
                        scaleY = controller.scale
                        translationX = controller.position.x
                        translationY = controller.position.y
                        alpha = controller.alpha
                    }
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // If content is null, the box stays empty.
                    controller.content?.invoke(this)
                }
            }
        }
    }

}
