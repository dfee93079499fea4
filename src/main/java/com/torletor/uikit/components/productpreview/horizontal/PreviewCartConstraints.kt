/*
 * Sets constraints for a cart row that always starts to the right of leftRef, with one of two
 * vertical placements chosen by the oversized flag.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.torletor.uikit.resources.Dimensions

class PreviewCartConstraints(
    private val leftRef: ConstrainedLayoutReference,
    private val anchor: ConstrainedLayoutReference,
    private val loyaltyCardRef: ConstrainedLayoutReference,
    private val preview: Dimensions.HorizontalProductPreview,
    private val oversized: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(leftRef.end, preview.firstRowTopSpacing)
            // Oversized: the row goes below anchor and stretches to the parent's end. Otherwise it
            // is centred vertically on the loyalty card and stops short of its start.
            if (oversized) {
                top.linkTo(
                    anchor.bottom,
                    preview.priceRowTopSpacingCart)
                end.linkTo(parent.end, preview.sideSpacing)
            }
            else {
                top.linkTo(loyaltyCardRef.top)
                bottom.linkTo(loyaltyCardRef.bottom)
                end.linkTo(loyaltyCardRef.start, preview.priceBatterySpacingCart)
            }
            // Both branches link start and end, so fillToConstraints gives the row the full span
            // between them.
            width = Dimension.fillToConstraints
        }
    }
}
