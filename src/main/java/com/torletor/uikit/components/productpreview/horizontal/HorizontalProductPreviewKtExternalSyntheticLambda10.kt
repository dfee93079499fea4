/*
 * Constrains an element to span another reference: its top and bottom match the reference's, and
 * its width fills the reference minus the margin on each side. For example, a 100.dp wide
 * reference with an 8.dp margin gives 84.dp.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class HorizontalProductPreviewKtExternalSyntheticLambda10(
    val margin: Dp,
    val reference: ConstrainedLayoutReference
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        val scope = o as ConstrainScope
        scope.top.linkTo(reference.top)
        scope.bottom.linkTo(reference.bottom)
        scope.start.linkTo(reference.start, margin)
        scope.end.linkTo(reference.end, margin)
        scope.width = Dimension.fillToConstraints
    }
}
