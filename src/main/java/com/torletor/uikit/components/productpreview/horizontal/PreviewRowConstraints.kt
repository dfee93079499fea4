/*
 * Places a row to the right of ref, with its bottom aligned to ref's bottom. The top is pinned to
 * an anchor when one is given. Unless spread is set, the row ends at endRef's start, and its width
 * fills whatever horizontal span results.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp
import com.torletor.uikit.resources.Dimensions

class PreviewRowConstraints(
    private val ref: ConstrainedLayoutReference,
    private val preview: Dimensions.HorizontalProductPreview,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor?,
    private val bottomSpacing: Dp,
    private val spread: Boolean,
    private val endRef: ConstrainedLayoutReference,
    private val anchorSpacing: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(ref.end, preview.firstRowTopSpacing)
            // With a null anchor no top link is made, and the bottom link alone sets the vertical
            // position.
            if (anchor != null ) {
                top.linkTo(anchor, anchorSpacing)
            }
            // bottomSpacing lifts the row's bottom above ref's bottom edge by that margin.
            bottom.linkTo(ref.bottom, bottomSpacing)
            // spread leaves the end unlinked, and endRef is then ignored.
            if (spread.not()) {
                end.linkTo(endRef.start)
            }
            width = Dimension.fillToConstraints
        }
    }
}
