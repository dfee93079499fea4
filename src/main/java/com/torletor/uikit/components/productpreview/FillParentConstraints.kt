/*
 * Pins an element to the parent's top, start and end. No bottom link or size is set, so its width
 * and height are left as they would otherwise be.
 */
package com.torletor.uikit.components.productpreview

import androidx.constraintlayout.compose.ConstrainScope

class FillParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope,
    ) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
