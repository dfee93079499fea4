/*
 * Constraint block that centers an element vertically with 12.dp margins and anchors its end to
 * the parent's end, inset by parentSpacing. It sets no width, so the element keeps its default
 * dimension.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class NavigationContentEndLambda(
    private val parentSpacing: Dp,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(anchor = parent.top, margin = 12.dp)
        bottom.linkTo(anchor = parent.bottom, margin = 12.dp)
        end.linkTo(anchor = parent.end, margin = parentSpacing)
    }
}
