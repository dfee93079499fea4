/*
 * Fits an element vertically between two references and horizontally within the parent, inset 8 dp
 * on each side.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MaxiVerticalBadgeListListingProductPreviewSpreadConstraints(
    private val reference: ConstrainedLayoutReference,
    private val reference1: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = with(p1) {
        // The negative margin puts the element's bottom 4 dp below the reference's top, so the two
        // overlap.
        bottom.linkTo(reference.top, margin = (-4).dp)
        linkTo(start = parent.start, end = parent.end, startMargin = 8.dp, endMargin = 8.dp)
        top.linkTo(reference1.bottom, margin = 8.dp)
        width = Dimension.fillToConstraints
    }
}
