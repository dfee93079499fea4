/*
 * Constrains an element between the parent's top and bottom, running from the parent's start up to
 * label2's start.
 */
package com.torletor.uikit.components.coupon

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CouponListItemLabel2Constraints(
    private val label2: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(label2.start)
        // Sizes to its content but can shrink when the space before label2 is smaller than that
        // content.
        scope.width = Dimension.preferredWrapContent
    }
}
