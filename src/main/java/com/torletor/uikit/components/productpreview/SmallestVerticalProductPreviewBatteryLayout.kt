/*
 * Positions a child at the bottom-start of a ConstraintLayout, 12dp above the parent's bottom and
 * 8dp in from its start. It stretches until 8dp short of the start of batteryRef.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("FunctionNaming", "LambdaParameterNaming")
class SmallestVerticalProductPreviewBatteryLayout(
    private val batteryRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.bottom.linkTo(
            anchor = parent.bottom,
            margin = 12.dp,
        )
        scope.start.linkTo(
            anchor = parent.start,
            margin = 8.dp,
        )
        scope.end.linkTo(
            anchor = batteryRef.start,
            margin = 8.dp,
        )
        // fillToConstraints sets the width to the span between the two horizontal anchors less
        // their margins, so the child ends 8dp before the battery reference.
        scope.width = Dimension.fillToConstraints
    }
}
