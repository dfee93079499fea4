/*
 * Constraint block that stretches an element across its parent's full width and places it directly
 * below the given reference.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MaxiVerticalBadgeListListingProductPreviewConstrainParentLinks(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) = with(p1) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // The 4 dp margin leaves a small gap under the reference element.
        top.linkTo(reference.bottom, margin = 4.dp)
        width = Dimension.matchParent
    }
}
