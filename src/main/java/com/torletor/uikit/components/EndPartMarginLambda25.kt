package com.torletor.uikit.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.Dp

// Centers the block vertically in the parent and pins it to the parent's end with a margin.
internal class EndPartMarginLambda25(private val margin: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        // Top and bottom are linked together to center the block. Removing one pins it to one
        // edge.
        constrainScope.top.linkTo(parent.top)
        constrainScope.bottom.linkTo(parent.bottom)
        constrainScope.end.linkTo(parent.end, margin)
    }

}
