/*
 * Constraint block that pins a child margin below the parent's top and stretches it horizontally,
 * from gap after the reference's end to margin before the parent's end.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainTopAndSides(
    private val margin: Dp,
    private val reference: ConstrainedLayoutReference,
    private val gap: Dp
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainedLayoutScope: ConstrainScope) {
        with(constrainedLayoutScope) {
            top.linkTo(parent.top, margin = margin)
            // For example, with margin 8dp and gap 12dp the child starts 12dp after the reference
            // and ends 8dp short of the parent's end, and fillToConstraints below makes its width
            // exactly that span.
            linkTo(start = reference.end, end = parent.end, startMargin = gap, endMargin = margin)
            width = Dimension.fillToConstraints
        }
    }
}
