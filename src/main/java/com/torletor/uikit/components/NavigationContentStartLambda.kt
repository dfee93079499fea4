/*
 * Constraint block for a start-aligned element that fills the space before navigationRef. It uses
 * 14.dp vertical margins, an inset of parentSpacing from the parent start and a 24.dp gap before
 * navigationRef.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NavigationContentStartLambda(
    private val parentSpacing: Dp,
    private val navigationRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(anchor = parent.top, margin = 14.dp)
        bottom.linkTo(anchor = parent.bottom, margin = 14.dp)
        start.linkTo(anchor = parent.start, margin = parentSpacing)
        end.linkTo(anchor = navigationRef.start, margin = 24.dp)

        // Fills the space between the two horizontal links, so a wider navigationRef or a larger
        // parentSpacing makes this element narrower.
        width = Dimension.fillToConstraints
    }
}
