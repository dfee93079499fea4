/*
 * Constraint block that centers an element vertically with 15.dp margins and places its end
 * directly against the start of arrowRef, with no gap between them.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NavigationContentArrowLambda(
    private val arrowRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(anchor = parent.top, margin = 15.dp)
        bottom.linkTo(anchor = parent.bottom, margin = 15.dp)
        end.linkTo(anchor = arrowRef.start, margin = 0.dp)
    }
}
