package com.torletor.uikit.components

import androidx.constraintlayout.compose.ConstrainScope

// Centers the block vertically in the parent and pins it to the parent's end.
internal class EndPartNoMarginLambda3 : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.top.linkTo(parent.top)
        constrainScope.bottom.linkTo(parent.bottom)
        // There is no margin here, unlike the margin variants, so the block sits flush against the
        // parent's end.
        constrainScope.end.linkTo(parent.end)
    }
}
