/*
 * Constrains an element to the parent's full height, spanning from 2 dp after label1's end to the
 * parent's end.
 */
package com.torletor.uikit.components.coupon

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atLeast

internal class CouponListItemLabel1Constraints(
    private val label1: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(label1.end, margin = 2.dp)
        scope.end.linkTo(scope.parent.end)
        // fillToConstraints takes the whole gap between start and end, but atLeast keeps the width
        // at 40 dp or more even when that gap is narrower.
        scope.width = Dimension.fillToConstraints.atLeast(40.dp)
    }
}
