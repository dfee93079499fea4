/*
 * Constraint block for an image laid out horizontally: it sits vertically between two reference
 * elements and stretches from just after a start reference to the parent's end.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ImageConstraints(
    private val topReference: ConstrainedLayoutReference,
    private val bottomReference: ConstrainedLayoutReference,
    private val startReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope
    ) {
        scope.top.linkTo(
            anchor = topReference.bottom,
            margin = 0.dp
        )
        scope.bottom.linkTo(
            anchor = bottomReference.top,
            margin = 0.dp
        )
        scope.end.linkTo(
            anchor = scope.parent.end,
            margin = 8.dp
        )
        scope.start.linkTo(
            anchor = startReference.end,
            margin = 4.dp
        )
        // fillToConstraints makes the width equal the gap between the start link (4dp after
        // startReference) and the end link (8dp before the parent's end), instead of wrapping the
        // content.
        scope.width = Dimension.fillToConstraints
    }
}
