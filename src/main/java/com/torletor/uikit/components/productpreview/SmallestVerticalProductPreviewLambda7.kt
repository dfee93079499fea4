/*
 * Pins a child 8dp above the parent's bottom and stretches it from 90dp after the parent's start
 * to 8dp before its end, leaving a wide gap at the start.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

@Suppress("FunctionNaming", "LambdaParameterNaming")
class SmallestVerticalProductPreviewLambda7 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.bottom.linkTo(
            anchor = parent.bottom,
            margin = 8.dp,
        )
        scope.start.linkTo(
            anchor = parent.start,
            margin = 90.dp,
        )
        scope.end.linkTo(
            anchor = parent.end,
            margin = 8.dp,
        )
        // The width comes from the anchors: a 160dp-wide parent gives 160 - 90 - 8 = 62dp.
        scope.width = Dimension.fillToConstraints
    }
}
