/*
 * Supplies a ConstraintLayout constraint block that places an element 8 dp above the given
 * reference and centres it between the parent's edges, with 8 dp side margins.
 */
package ru.talrolor.ui.availablediscounts

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstraintsLambda(private val it: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(anchor = it.top, margin = 8.dp)
            linkTo(start = parent.start, end = parent.end, startMargin = 8.dp, endMargin = 8.dp)
            // With wrapContent, the width follows the content instead of stretching between the
            // start and end links.
            width = Dimension.wrapContent
        }
    }
}
