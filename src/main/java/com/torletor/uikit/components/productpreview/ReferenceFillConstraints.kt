/*
 * Provides a constrain block that gives an element exactly the bounds of the topStartEnd
 * reference, so it sits over that element. Despite the field's name, bottom is linked as well.
 */
package com.torletor.uikit.components.productpreview

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("UNUSED")
class ReferenceFillConstraints(
    val topStartEnd: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    // Links all four sides to the given reference
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(topStartEnd.top)
        scope.bottom.linkTo(topStartEnd.bottom)
        scope.start.linkTo(topStartEnd.start)
        scope.end.linkTo(topStartEnd.end)
    }
}
