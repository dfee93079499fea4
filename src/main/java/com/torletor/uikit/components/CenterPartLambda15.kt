/*
 * Places an element above centerRef in a cell. Its top is at the parent's top and its bottom at
 * centerRef's top. Its end sits endMargin before endRef's start, and its width fills the space
 * between its start and end anchors.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CenterPartLambda15(
    val startMargin: Dp,
    val endMargin: Dp,
    val centerRef: ConstrainedLayoutReference,
    val bottomRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
    val start: CellBodyStart,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.bottom.linkTo(centerRef.top)
        // Empty start content anchors the element to the parent's start. Every other start kind
        // anchors it to bottomRef's end. Both cases use startMargin as the offset.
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
                anchor = bottomRef.end,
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
