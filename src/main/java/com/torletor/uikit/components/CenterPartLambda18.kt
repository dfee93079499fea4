/*
 * Constrains a cell's title to span the parent's full height. It starts at the parent's edge or
 * after topRef, and ends endMargin before endRef's start. Its width fills the gap between those
 * anchors.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CenterPartLambda18(
    val center: CellBodyCenter.Title,
    centerRef: ConstrainedLayoutReference,
    val start: CellBodyStart,
    val startMargin: Dp,
    val topRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
    val endMargin: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Linking top and bottom to the parent centers the title vertically when it is shorter
        // than the parent.
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        // Only Empty start content uses the parent's start edge. The other five start kinds push
        // the title startMargin past topRef's end.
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
        constrainScope.width = Dimension.fillToConstraints
    }
}
