/*
 * Builds a lazy-list item that wraps the given content in a full-width clipped surface in the
 * primary background colour, shifted up to overlap the item above, and passes its coordinates to
 * the caller after layout.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppColors

internal fun zooClubStatusItem(
    shape: RoundedCornerShape,
    positionLambda: (LayoutCoordinates) -> Unit,
    contentLambda: @Composable () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    val backgroundPrimary = LocalAppColors.current.backgroundPrimary
    Surface(
        modifier =
            Modifier
                .fillMaxWidth()
                // Stretches the block to the full available width
                .layout { measurable, constraints ->
                    val placeable =
                        measurable.measure(
                            constraints.copy(
                                minWidth = constraints.maxWidth,
                            ),
                        )
                    // Measuring with the minimum width forced to the maximum makes the child take
                    // the whole width even when its content is narrower.
                    layout(placeable.width, placeable.height) {
                        placeable.placeRelative(0, 0)
                    }
                }
                .offset(y = (-20).dp)
                .clip(shape)
                .onGloballyPositioned {
                    // Fires whenever the global position changes, so the callback may run
                    // repeatedly as the list scrolls.
                    positionLambda(it)
                },
        color = backgroundPrimary,
    ) {
        contentLambda()
    }
}
