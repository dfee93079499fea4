/*
 * Places an element below centerRef in a cell, stretching from centerRef's bottom to the parent's
 * bottom. Its end sits endMargin before endRef's start, and it takes all the horizontal room
 * between its anchors.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CenterPartLambda16(
    val startMargin: Dp,
    val endMargin: Dp,
    val centerRef: ConstrainedLayoutReference,
    val topRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
    val start: CellBodyStart,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(centerRef.bottom)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        // With Empty start content the element starts startMargin from the parent's start. With
        // any other kind it starts startMargin past topRef's end.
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
                anchor = topRef.end,
                margin = startMargin,
            )
        }

        constrainScope.end.linkTo(
            anchor = endRef.start,
            margin = endMargin,
        )
        // fillToConstraints lets the width grow or shrink with whichever start anchor was chosen
        // above, so content stays between the two anchors.
        constrainScope.width = Dimension.fillToConstraints
    }
}
