/*
 * Constraint block that keeps a child inside the reference's bottom area, inset 4dp from the
 * reference's bottom, start and end.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBottomAndSides(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainedLayoutScope: ConstrainScope) {
        with(constrainedLayoutScope) {
            bottom.linkTo(reference.bottom, margin = 4.dp)
            start.linkTo(reference.start, margin = 4.dp)
            end.linkTo(reference.end, margin = 4.dp)
            // preferredWrapContent sizes the child to its content but shrinks it to fit between
            // the two 4dp insets when the content is wider, and narrower content sits centred
            // between them.
            width = Dimension.preferredWrapContent
        }
    }
}
