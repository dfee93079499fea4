/*
 * Constrains a child between two anchors and stretches it to fill the gap. Its top goes under
 * reference, its end goes before value's start with rowsSpacing, and its start goes after
 * secondRowTopBarrier's end with firstRowTopSpacing.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.torletor.uikit.resources.Dimensions

private class SpreadConstraintsLambda(
    private val reference: ConstrainedLayoutReference,
    private val value: ConstrainedLayoutReference,
    private val secondRowTopBarrier: ConstrainedLayoutReference,
    private val preview: Dimensions.HorizontalProductPreview,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // No margin is given, so the top sits directly against reference's bottom edge.
        scope.top.linkTo(anchor = reference.bottom)
        with(scope) {
            end.linkTo(
                anchor = value.start,
                margin = preview.rowsSpacing,
            )
        }
        with(scope) {
            // This local shadows the reference field, so the start links to the barrier while the
            // top used the field.
            val reference = secondRowTopBarrier
            start.linkTo(
                anchor = reference.end,
                margin = preview.firstRowTopSpacing,
            )
        }
        with(scope) {
            width = Dimension.fillToConstraints
        }
    }
}
