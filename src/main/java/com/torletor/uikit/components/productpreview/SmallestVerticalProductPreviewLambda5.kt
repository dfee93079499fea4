/*
 * Stretches a child across the full parent width less 8dp on each side and pins its bottom 8dp
 * above the parent's bottom.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

@Suppress("FunctionNaming", "LambdaParameterNaming")
class SmallestVerticalProductPreviewLambda5 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.bottom.linkTo(
            anchor = parent.bottom,
            margin = 8.dp,
        )
        scope.start.linkTo(
            anchor = parent.start,
            margin = 8.dp,
        )
        scope.end.linkTo(
            anchor = parent.end,
            margin = 8.dp,
        )
        // The width comes from the anchors: a 160dp-wide parent gives 160 - 8 - 8 = 144dp.
        scope.width = Dimension.fillToConstraints
    }
}
