/*
 * Builds constraints for a child anchored at the parent's bottom-end: the bottom goes to the
 * parent bottom with spacing, and the end goes to the parent end with sideSpacing. Its top is
 * linked below value with firstRowTopSpacing only when flag is true.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.torletor.uikit.resources.Dimensions

private class FirstRowConstraintsCopyLambda(
    private val spacing: Dp,
    private val preview: Dimensions.HorizontalProductPreview,
    private val flag: Boolean,
    private val value: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(
            anchor = scope.parent.bottom,
            margin = spacing,
        )
        with(scope) {
            val parent = parent
            end.linkTo(
                anchor = parent.end,
                margin = preview.sideSpacing,
            )
        }
        with(scope) {
            // When flag is false, the child's top gets no link here, so it stays anchored only by
            // its bottom and end.
            if (flag) {
                with(scope) {
                    top.linkTo(
                        anchor = value.bottom,
                        margin = preview.firstRowTopSpacing,
                    )
                }
            }
        }
    }
}
