/*
 * Adds padding around content during layout. The content is measured with the horizontal padding
 * taken off the width constraints, then sized to content plus padding and placed at the start and
 * top insets. Content of zero height gets a zero-height result with no vertical padding.
 */
package com.torletor.platform.cms.constructor.core.android.decorate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.offset

internal fun Modifier.cmsDecoratePadding(paddingValues: PaddingValues): Modifier =
    layout { measurable, constraints ->
        val horizontal = (paddingValues.calculateLeftPadding(layoutDirection).roundToPx() +
            paddingValues.calculateRightPadding(layoutDirection).roundToPx())
        val vertical = paddingValues.calculateTopPadding().roundToPx() +
            paddingValues.calculateBottomPadding().roundToPx()
        val startPadding = paddingValues.calculateStartPadding(layoutDirection).roundToPx()
        val topPadding = paddingValues.calculateTopPadding().roundToPx()

        // Only the width shrinks. The height constraints pass through unchanged, so vertical
        // padding is added on top of content measured against the full height.
        val placeable = measurable.measure(constraints.offset(-horizontal, 0))
        val wrappedHeight = placeable.height + vertical

        // Empty content takes no vertical padding.
        if (placeable.height == 0) {
            layout(constraints.constrainWidth(placeable.width + horizontal), 0) {
                // placeRelative mirrors the x offset in right-to-left layouts, which is why the
                // start padding is used here rather than the left.
                placeable.placeRelative(startPadding, 0)
            }
        } else {
            layout(
                constraints.constrainWidth(placeable.width + horizontal),
                constraints.constrainHeight(wrappedHeight),
            ) {
                placeable.placeRelative(startPadding, topPadding)
            }
        }
    }
