/*
 * Constraint block for a ConstraintLayout child. It pins the child 8dp above the parent's bottom
 * and stretches it from 4dp after the reference's end to 8dp before the parent's end.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBottomAndEnds(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainedLayoutScope: ConstrainScope) {
        with(constrainedLayoutScope) {
            bottom.linkTo(parent.bottom, margin = 8.dp)
            start.linkTo(reference.end, margin = 4.dp)
            end.linkTo(parent.end, margin = 8.dp)
            // fillToConstraints makes the width exactly the span between the start and end links,
            // so long content cannot push past the parent's end.
            width = Dimension.fillToConstraints
        }
    }
}
