/*
 * Constraint block that anchors an element to the parent's top-end corner. It links only the top
 * and end edges, with no margins.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.constraintlayout.compose.ConstrainScope

object HandleOptionTopLinks : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
