/*
 * Places an element at the parent's top-start, with firstRowTopSpacing above it and sideSpacing
 * before it, and can also tie its bottom to the parent's bottom.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.torletor.uikit.resources.Dimensions

class HorizontalProductPreviewKtExternalSyntheticLambda18(
    val dimensions: Dimensions.HorizontalProductPreview,
    val skipBottom: Boolean,
    val linkBottomWithSpacing: Boolean,
    val linkBottomWithOffset: Boolean
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val scope = o as ConstrainScope
        val bottom = scope.bottom
        val top = scope.top
        val parent = scope.parent
        val firstRowTopSpacing = dimensions.firstRowTopSpacing
        top.linkTo(parent.top, firstRowTopSpacing)
        // skipBottom overrides both bottom flags. If both flags are true, the bottom is linked
        // twice and the 45.dp link comes last. For example, setting only linkBottomWithSpacing
        // gives a bottom margin equal to firstRowTopSpacing.
        if (!skipBottom) {
            if (linkBottomWithSpacing) {
                bottom.linkTo(parent.bottom, firstRowTopSpacing)
            }
            if (linkBottomWithOffset) {
                bottom.linkTo(parent.bottom, 45.dp)
            }
        }
        scope.start.linkTo(parent.start, dimensions.sideSpacing)
    }
}
