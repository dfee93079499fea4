/*
 * Places an element to the right of endRef with an 8dp gap, vertically linked to both parent
 * edges.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CenterPartLambda24(
    private val endRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(endRef.end, 8.dp)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        // Width comes from the constraints set here rather than from the content's own size.
        constrainScope.width = Dimension.fillToConstraints
    }
}
