/*
 * Pins an element to its parent's top-start corner and always uses sideSpacing as the start
 * margin. The top margin is also sideSpacing unless withoutTopSpacing is set, in which case it is
 * 0.dp.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.torletor.uikit.resources.Dimensions

class HorizontalProductPreviewKtExternalSyntheticLambda16(
    val withoutTopSpacing: Boolean,
    val dimensions: Dimensions.HorizontalProductPreview
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val sideSpacing = dimensions.sideSpacing
        val scope = o as ConstrainScope
        val parent = scope.parent
        // Both branches anchor to parent.top and only the margin differs. For example, a
        // sideSpacing of 12.dp gives a top margin of either 12.dp or 0.dp.
        val pair = if (withoutTopSpacing) {
            Pair(parent.top, 0.dp)
        } else {
            Pair(parent.top, sideSpacing)
        }
        scope.top.linkTo(pair.first, pair.second)
        scope.start.linkTo(parent.start, sideSpacing)
    }
}
