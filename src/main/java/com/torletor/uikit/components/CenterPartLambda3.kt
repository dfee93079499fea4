/*
 * Constrains an element that fills the space below titleRef down to the parent bottom, between the
 * leading content and endRef.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CenterPartLambda3(
    private val startMargin: Dp,
    private val endMargin: Dp,
    private val titleRef: ConstrainedLayoutReference,
    private val startIconRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val bodyStart: CellBodyStart
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(titleRef.bottom)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(
            when (bodyStart) {
                // Empty leading content anchors the start to the parent; the five other variants
                // anchor to startIconRef's end, both with startMargin.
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
        // With fillToConstraints the width equals the gap between the two horizontal anchors minus
        // the margins, so a 300dp gap with 16dp margins on each side gives 268dp.
        constrainScope.width = Dimension.fillToConstraints
    }
}
