package com.torletor.uikit.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.Dp

// Centers the block vertically in the parent and pins it to the parent's end with a margin.
internal class EndPartMarginLambda29(private val margin: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        // Both vertical links are needed for centering. Dropping one pins the block to one edge.
        constrainScope.top.linkTo(parent.top)
        constrainScope.bottom.linkTo(parent.bottom)
        constrainScope.end.linkTo(parent.end, margin)
    }

}
