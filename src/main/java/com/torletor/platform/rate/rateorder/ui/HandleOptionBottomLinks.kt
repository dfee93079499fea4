/*
 * Constraint block that links an element to all four parent edges, with 4 dp margins on the top
 * and end links so it sits slightly inset from those sides.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

object HandleOptionBottomLinks : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top, 4.0.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 4.0.dp)
    }
}
