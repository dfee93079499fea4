/*
 * Pins an element to its parent's top edge and to both side edges, without setting its width or
 * height.
 */
package com.torletor.uikit.components.productpreview

import androidx.constraintlayout.compose.ConstrainScope

internal class MaxiVerticalBadgeListListingProductPreviewParentEdgeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = with(p1) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
