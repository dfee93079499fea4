/*
 * Places a fixed 40 by 40dp child 8dp above the parent's bottom. Horizontally, it sits between the
 * end of the given reference and the parent's end, with an 8dp margin on each side.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("FunctionNaming", "LambdaParameterNaming")
class SmallestVerticalProductPreviewLambda3(
    private val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.bottom.linkTo(
            anchor = parent.bottom,
            margin = 8.dp,
        )
        scope.start.linkTo(
            anchor = reference.end,
            margin = 8.dp,
        )
        scope.end.linkTo(
            anchor = parent.end,
            margin = 8.dp,
        )
        // With a fixed size and both horizontal sides linked, the box is centred in the gap. If
        // the space from reference.end plus 8dp to parent.end minus 8dp is 60dp, the box sits 10dp
        // from each limit.
        scope.width = Dimension.value(40.dp)
        scope.height = Dimension.value(40.dp)
    }
}
