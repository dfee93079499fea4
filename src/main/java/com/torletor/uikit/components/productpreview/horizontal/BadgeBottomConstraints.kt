/*
 * Positions the badge row inside a ConstraintLayout. The instance is itself the constrain block,
 * so it can be passed wherever a (ConstrainScope) -> Unit is expected.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.torletor.uikit.resources.Dimensions

internal class BadgeBottomConstraints(
    private val useCartBadgesSpacing: Boolean,
    private val preview: Dimensions.HorizontalProductPreview,
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            // With cart spacing, only the bottom is pinned, offset by badgesBottomSpacingCart.
            // Otherwise the top sits 20.dp below reference and the bottom also links to the
            // parent, so the badge is bounded on both sides.
            if (useCartBadgesSpacing) {
                bottom.linkTo(parent.bottom, preview.badgesBottomSpacingCart)
            } else {
                top.linkTo(reference.bottom, 20.dp)
                bottom.linkTo(parent.bottom)
            }
            start.linkTo(parent.start)
        }
    }

}
