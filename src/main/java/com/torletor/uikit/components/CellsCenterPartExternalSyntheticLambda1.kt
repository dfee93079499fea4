/*
 * Constrains a center element vertically between the parent's top and the top of belowRef, and
 * horizontally between a start anchor and endRef's start. Its width fills the space left between
 * those anchors after the margins.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CellsCenterPartExternalSyntheticLambda1(
    startMargin: Float,
    endMargin: Float,
    belowRef: ConstrainedLayoutReference,
    startRef: ConstrainedLayoutReference,
    endRef: ConstrainedLayoutReference,
    bodyStart: CellBodyStart,
) : (ConstrainScope) -> Unit {
    val belowRef: ConstrainedLayoutReference = belowRef
    val bodyStart: CellBodyStart = bodyStart
    val startRef: ConstrainedLayoutReference = startRef
    val startMargin: Float = startMargin
    val endRef: ConstrainedLayoutReference = endRef
    val endMargin: Float = endMargin

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.bottom.linkTo(belowRef.top)
        // With an Empty start part the element anchors to the parent's start, otherwise to the end
        // of the start element; the when is used as a value, so a new CellBodyStart subtype needs
        // a branch here.
        val startAnchor = when (bodyStart) {
            CellBodyStart.Empty -> parent.start
            is CellBodyStart.Icon,
            is CellBodyStart.IconWithBackground,
            is CellBodyStart.Image,
            is CellBodyStart.RadioButton,
            is CellBodyStart.SubcomposeAsyncImage -> startRef.end
        }
        scope.start.linkTo(startAnchor, Dp(startMargin))
        scope.end.linkTo(endRef.start, Dp(endMargin))
        // Example: startMargin 16 and endMargin 8 with an Icon start give a width spanning from
        // startRef.end plus 16 dp to endRef.start minus 8 dp.
        scope.width = Dimension.fillToConstraints
    }
}
