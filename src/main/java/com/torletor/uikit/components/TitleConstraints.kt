/*
 * Holds the constraints for a title that fills the width between its parent's edges. Because it is
 * a Function1, an instance can be passed directly as a constrainAs block.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class TitleConstraints(
    private val smallSpacing: Dp,
    private val parentSpacing: Dp,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = smallSpacing)
            bottom.linkTo(parent.bottom, margin = smallSpacing)
            start.linkTo(parent.start, margin = parentSpacing)
            end.linkTo(anchor = parent.end, margin = parentSpacing)
            // fillToConstraints makes the width span from start to end minus parentSpacing on each
            // side.
            width = Dimension.fillToConstraints
        }
    }
}
