/*
 * Links an element's top, start and end to the parent. It sets no bottom constraint and no
 * dimension, so the element's size is left untouched.
 */
package com.torletor.uikit.components.productpreview

import androidx.constraintlayout.compose.ConstrainScope

class FillParentConstraintsAlt : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope,
    ) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
