/*
 * Supplies the constraint block for an element of a cell's center part: top 12dp below the parent,
 * bottom against belowRef, start after the leading content.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CenterPartLambda21(
    private val startMargin: Dp,
    private val belowRef: ConstrainedLayoutReference,
    private val startIconRef: ConstrainedLayoutReference,
    private val bodyStart: CellBodyStart
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 12.dp)
        constrainScope.bottom.linkTo(belowRef.top)
        constrainScope.start.linkTo(
            when (bodyStart) {
                // With no leading content the start margin counts from the parent edge; each of
                // the other five variants anchors to startIconRef's end instead.
                CellBodyStart.Empty -> constrainScope.parent.start
                is CellBodyStart.Icon,
                is CellBodyStart.IconWithBackground,
                is CellBodyStart.Image,
                is CellBodyStart.RadioButton,
                is CellBodyStart.SubcomposeAsyncImage -> startIconRef.end
            },
            margin = startMargin
        )
    }
}
