/*
 * Builds a constraint block that pins a layout child to its parent's bottom-end corner: the bottom
 * edge goes to the parent bottom with the spacing margin, and the end edge goes to the parent end
 * with the preview's sideSpacing.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import com.torletor.uikit.resources.Dimensions

private class BottomEndConstraintsLambda(
    private val spacing: Dp,
    private val preview: Dimensions.HorizontalProductPreview,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            with(scope) {
                val parent = parent
                bottom.linkTo(
                    anchor = parent.bottom,
                    margin = spacing,
                )
            }
        }
        with(scope) {
            with(scope) {
                val parent = parent
                // The end inset comes from the shared preview dimensions, not from spacing, so
                // changing spacing moves only the bottom gap.
                end.linkTo(
                    anchor = parent.end,
                    margin = preview.sideSpacing,
                )
            }
        }
    }
}
