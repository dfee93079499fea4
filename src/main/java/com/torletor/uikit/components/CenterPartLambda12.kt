/*
 * Places one element of a cell's center part in a ConstraintLayout. Vertically it runs from
 * topRef's bottom to centerRef's bottom. It ends at endRef's start. Horizontally it starts at the
 * parent edge or after centerRef, depending on the cell's start content.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CenterPartLambda12(
    val centerRef: ConstrainedLayoutReference,
    val topRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
    val start: CellBodyStart,
    val startMargin: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(endRef.start)
        constrainScope.top.linkTo(topRef.bottom)
        constrainScope.bottom.linkTo(centerRef.bottom)
        // Empty start content indents the element startMargin from the parent's start. Every other
        // start kind places it startMargin past centerRef's end.
        when (start) {
            CellBodyStart.Empty -> constrainScope.start.linkTo(
                anchor = constrainScope.parent.start,
                margin = startMargin,
            )
            is CellBodyStart.Icon,
            is CellBodyStart.IconWithBackground,
            is CellBodyStart.Image,
            is CellBodyStart.RadioButton,
            is CellBodyStart.SubcomposeAsyncImage -> constrainScope.start.linkTo(
                anchor = centerRef.end,
                margin = startMargin,
            )
        }

        constrainScope.width = Dimension.fillToConstraints
    }
}
