/*
 * Constrains an element 12dp below the parent top, stretched between the leading content and
 * endRef; no bottom link is set, so only the top anchor fixes its vertical position.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CenterPartLambda5(
    private val bodyStart: CellBodyStart,
    private val startMargin: Dp,
    private val startIconRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val endMargin: Dp
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 12.dp)

        constrainScope.start.linkTo(
            when (bodyStart) {
                // An Empty body start measures startMargin from the parent start; the five other
                // variants measure it from startIconRef's end.
                CellBodyStart.Empty -> constrainScope.parent.start
                is CellBodyStart.Icon,
                is CellBodyStart.IconWithBackground,
                is CellBodyStart.Image,
                is CellBodyStart.RadioButton,
                is CellBodyStart.SubcomposeAsyncImage -> startIconRef.end
            },
            margin = startMargin
        )
        constrainScope.end.linkTo(endRef.start, margin = endMargin)
        // The width is taken from the start and end anchors, not from the content.
        constrainScope.width = Dimension.fillToConstraints
    }
}
