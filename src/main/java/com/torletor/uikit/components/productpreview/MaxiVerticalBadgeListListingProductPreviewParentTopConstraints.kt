/*
 * Places an element 2 dp below a given reference and spans it across the parent's width.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MaxiVerticalBadgeListListingProductPreviewParentTopConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = with(p1) {
        top.linkTo(reference.bottom, margin = 2.dp)
        // Start-aligned between the parent's edges
        linkTo(start = parent.start, end = parent.end, bias = 0f)
        // With matchParent the width equals the parent's, so the zero bias only matters if this
        // width setting is changed.
        width = Dimension.matchParent
    }
}
