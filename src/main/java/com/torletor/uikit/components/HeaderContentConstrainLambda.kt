/*
 * Constraint block that pins a header title to all four parent edges, with 14.dp margins except
 * for a start margin chosen by the caller.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class HeaderContentConstrainLambda(
    private val parentSpacing: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(anchor = parent.top, margin = 14.dp)
        bottom.linkTo(anchor = parent.bottom, margin = 14.dp)
        start.linkTo(anchor = parent.start, margin = parentSpacing)
        end.linkTo(anchor = parent.end, margin = 14.dp)

        // Width spans the space between the start and end links, so a larger parentSpacing
        // directly narrows the title.
        width = Dimension.fillToConstraints
    }
}
