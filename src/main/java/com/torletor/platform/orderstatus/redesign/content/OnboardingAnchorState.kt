/*
 * Tracks where an anchor element sits on screen and whether it is fully visible, as Compose state
 * that other code can observe. Attaching anchorModifier to the element links
 * bringIntoViewRequester to it. On every global layout pass it also rewrites the size, the
 * root-relative bounds and the visibility flag. These values stay null, false and zero until the
 * first layout.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

@OptIn(ExperimentalFoundationApi::class)
internal class OnboardingAnchorState {
    var bounds by mutableStateOf<Rect?>(null)
        private set
    var isFullyVisible by mutableStateOf(false)
        private set
    var anchorSize by mutableStateOf(IntSize.Zero)
        private set
    val bringIntoViewRequester = BringIntoViewRequester()

    val anchorModifier = Modifier
        .bringIntoViewRequester(bringIntoViewRequester)
        .onGloballyPositioned { coordinates ->
            val position = coordinates.localToRoot(Offset.Zero)
            anchorSize = coordinates.size
            val absoluteBounds = Rect(
                position,
                Size(
                    width = coordinates.size.width.toFloat(),
                    height = coordinates.size.height.toFloat()
                )
            )
            bounds = absoluteBounds

            // Проверяем, находится ли кнопка полностью внутри видимой области родителя
            val root = coordinates.findRootCoordinates()
            // Passing true clips the box by every ancestor, so an anchor that is partly scrolled
            // out yields a box smaller than its full size.
            val anchorInRoot = root.localBoundingBoxOf(coordinates, true)
            // Проверяем, что кнопка не выходит за границы родителя (с небольшим допуском)
            val epsilon = 0.5f
            // An empty anchor never counts as visible, even though an empty clipped box would pass
            // the size checks.
            isFullyVisible = if (absoluteBounds.isEmpty) {
                false
            } else {
                // Example: a 100x40 anchor clipped to 100x20 gives a height check of 20 >= 39.5,
                // which is false, so the anchor is not fully visible; the 0.5 slack absorbs float
                // rounding.
                val widthCheck = anchorInRoot.width >= (absoluteBounds.width - epsilon)
                val heightCheck = anchorInRoot.height >= (absoluteBounds.height - epsilon)
                widthCheck && heightCheck && !anchorInRoot.isEmpty
            }
        }
}
