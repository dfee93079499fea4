/*
 * Constrains an element that sits vertically between titleRef and belowRef and stretches
 * horizontally from the leading content to endRef.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CenterPartLambda23(
    private val titleRef: ConstrainedLayoutReference,
    private val belowRef: ConstrainedLayoutReference,
    private val bodyStart: CellBodyStart,
    private val startMargin: Dp,
    private val startIconRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val endMargin: Dp
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(titleRef.bottom)
        constrainScope.bottom.linkTo(belowRef.top)
        constrainScope.start.linkTo(
            when (bodyStart) {
                // Empty leading content measures startMargin from the parent start; the other five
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
        // fillToConstraints makes the width span from the start anchor to endRef's start, minus
        // startMargin and endMargin, instead of using the element's own measured width.
        constrainScope.width = Dimension.fillToConstraints
    }
}
