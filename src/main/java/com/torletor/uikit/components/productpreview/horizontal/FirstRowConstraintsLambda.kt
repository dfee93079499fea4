/*
 * Produces constraints that place a child at the parent's bottom-end corner, using spacing for the
 * bottom gap and sideSpacing for the end gap. When flag is set, it also hangs the child's top
 * below value's bottom with firstRowTopSpacing.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.torletor.uikit.resources.Dimensions

private class FirstRowConstraintsLambda(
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
            // With flag false, only the bottom and end links are applied, and the top is left
            // free.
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
