/*
 * Places an element 2 dp below the bottom of the given reference, centred between the parent's
 * start and end and stretched to the parent's full width.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AboveReferenceConstraints(
    private val aboveReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope): Unit =
        constrainScope.run {
        top.linkTo(aboveReference.bottom, margin = 2.dp)
        linkTo(parent.start, parent.end)
        width = Dimension.matchParent
    }
}
