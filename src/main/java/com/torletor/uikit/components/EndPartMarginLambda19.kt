package com.torletor.uikit.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.Dp

// Centers the block vertically in the parent and pins it to the parent's end with a margin.
internal class EndPartMarginLambda19(private val margin: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        // Only the end link has a margin. The top and bottom links have none, so centering uses
        // the full parent height.
        constrainScope.top.linkTo(parent.top)
        constrainScope.bottom.linkTo(parent.bottom)
        constrainScope.end.linkTo(parent.end, margin)
    }

}
