/*
 * Builds a lazy-list item that draws a 20dp strip in the primary background colour, clipped to the
 * given shape and moved 20dp upward, while taking no vertical space in the list. Two callbacks
 * report where it lands: onHeight gets the surface's top y in root coordinates, and onBounds gets
 * the inner box's bounding rectangle in root coordinates.
 */
package com.lansatec.clubs.barclub.delegates

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors

internal fun roundedHeaderItem(
    shape: RoundedCornerShape,
    onHeight: (Float) -> Unit,
    onBounds: (Rect) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            // Reports zero height so the item overlaps the content above it.
            .layout { measurable, constraints ->
                val maxSize = 20.dp.roundToPx()
                // Height is forced to exactly 20dp whatever the incoming constraints; width keeps
                // the list's constraints.
                val placeable = measurable.measure(
                    constraints.copy(
                        minHeight = maxSize,
                        maxHeight = maxSize
                    )
                )
                val width = placeable.width

                // The child still draws its full 20dp; with the -20dp offset below, a slot at
                // y=500 draws from 480 to 500, over the previous item.
                layout(width, 0) {
                    placeable.place(0, 0)
                }
            }
            .offset(0.dp, (-20).dp)
            .clip(shape)
            .onGloballyPositioned {
                // Coordinates here include the offset and clip above, so the reported y follows
                // the strip as the list scrolls.
                onHeight(it.localToRoot(Offset.Zero).y)
            },
        color = LocalAppColors.current.backgroundPrimary,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .onGloballyPositioned { coordinates ->
                        val rect = coordinates.findRootCoordinates()
                            .localBoundingBoxOf(coordinates, true)
                        // With clipBounds true, the rectangle is cut to what ancestor clips leave
                        // visible, so it can shrink or be empty near the list's edges.
                        onBounds(rect)
                    }
            )
        }
    )
}
