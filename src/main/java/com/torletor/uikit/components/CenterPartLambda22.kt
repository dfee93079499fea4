/*
 * Constrains the element placed under the title in a title-with-subtitle cell. Its top follows
 * titleRef, its bottom stops at whichever block comes next, and its width stretches between the
 * leading content and endRef, less both margins.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CenterPartLambda22(
    private val titleRef: ConstrainedLayoutReference,
    private val subtitle: CellBodyCenter.Subtitled.TitleWithSubtitle,
    private val subtitleRef: ConstrainedLayoutReference,
    private val additionalInfoRef: ConstrainedLayoutReference,
    private val bodyStart: CellBodyStart,
    private val startMargin: Dp,
    private val startIconRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val endMargin: Dp
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Reads rotationX; the value is not used.
        constrainScope.rotationX
        constrainScope.top.linkTo(titleRef.bottom)

        // The bottom anchor falls through in order: a non-empty subtitle wins, then non-empty
        // additional info, else the parent; a null additionalInfo counts as empty through the ==
        // true check.
        if (subtitle.subtitle.isNotEmpty()) {
            constrainScope.bottom.linkTo(subtitleRef.top)
        } else if (subtitle.additionalInfo?.isNotEmpty() == true) {
            constrainScope.bottom.linkTo(additionalInfoRef.top)
        } else {
            // For example, subtitle "" with additionalInfo null ends here, against the cell
            // bottom.
            constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        }

        constrainScope.start.linkTo(
            when (bodyStart) {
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
        constrainScope.width = Dimension.fillToConstraints
    }
}
