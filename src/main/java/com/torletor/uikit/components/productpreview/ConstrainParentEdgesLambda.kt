/*
 * Constraint block for ConstraintLayout's constrain DSL that links the element's top, start and
 * end edges to the matching edges of its parent, each with zero margin and zero gone margin.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Pins the element to the parent's top, start and end.
internal class ConstrainParentEdgesLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val constrainScope = scope
        // No bottom link is made, so the vertical position comes from this top link alone.
        constrainScope.top.linkTo(
            anchor = constrainScope.parent.top,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        constrainScope.start.linkTo(
            anchor = constrainScope.parent.start,
            margin = 0.dp,
            goneMargin = 0.dp
        )
        constrainScope.end.linkTo(
            anchor = constrainScope.parent.end,
            margin = 0.dp,
            goneMargin = 0.dp
        )
    }
}
