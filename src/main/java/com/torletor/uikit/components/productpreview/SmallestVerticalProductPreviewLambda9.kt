/*
 * Aligns a child's bottom with the reference's bottom and places it at the parent's start, 8dp in,
 * sized to its content.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Suppress("FunctionNaming", "LambdaParameterNaming")
class SmallestVerticalProductPreviewLambda9(
    private val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(anchor = reference.bottom)
        val parent = scope.parent
        scope.linkTo(
            start = parent.start,
            end = parent.end,
            startMargin = 8.dp,
            endMargin = 8.dp,
            bias = 0f,
        )
        // The content width is used only while it fits between the anchors. Bias 0 keeps the child
        // at the start, so any spare width falls at the end before the 8dp end margin.
        scope.width = Dimension.preferredWrapContent
    }
}
