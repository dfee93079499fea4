/*
 * Constraint block that places a label 4dp after the end of one reference and 2dp below the bottom
 * of another.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PreviewLabelConstraints(
    private val startReference: ConstrainedLayoutReference,
    private val topReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope
    ) {
        scope.start.linkTo(
            anchor = startReference.end,
            margin = 4.dp
        )
        scope.top.linkTo(
            anchor = topReference.bottom,
            margin = 2.dp
        )
        // preferredWrapContent sizes the label to its text but lets the constraints shrink it, so
        // a long label does not extend beyond the space available.
        scope.width = Dimension.preferredWrapContent
    }
}
