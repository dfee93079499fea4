package com.torletor.uikit.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.Dp

// Centers the block vertically in the parent and pins it to the parent's end with a margin.
internal class EndPartMarginLambda23(private val margin: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        // Both vertical links are needed for centering. The margin goes only on the end link
        // below.
        constrainScope.top.linkTo(parent.top)
        constrainScope.bottom.linkTo(parent.bottom)
        constrainScope.end.linkTo(parent.end, margin)
    }

}
