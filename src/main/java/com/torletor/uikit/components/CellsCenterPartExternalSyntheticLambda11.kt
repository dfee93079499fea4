/*
 * Constrains an element placed beside the start element: its top aligns with startRef's top, its
 * bottom stays 6 dp above belowRef, and its start follows the same Empty-or-startRef rule as the
 * other center constraints.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CellsCenterPartExternalSyntheticLambda11(
    startMargin: Float,
    startRef: ConstrainedLayoutReference,
    belowRef: ConstrainedLayoutReference,
    bodyStart: CellBodyStart,
) : (ConstrainScope) -> Unit {
    val startRef: ConstrainedLayoutReference = startRef
    val belowRef: ConstrainedLayoutReference = belowRef
    val bodyStart: CellBodyStart = bodyStart
    val startMargin: Float = startMargin

    override fun invoke(scope: ConstrainScope) {
        // startRef sets the top even when bodyStart is Empty, a case where it plays no part in the
        // horizontal anchor.
        scope.top.linkTo(startRef.top)
        scope.bottom.linkTo(belowRef.top, 6.dp)
        val startAnchor = when (bodyStart) {
            CellBodyStart.Empty -> scope.parent.start
            is CellBodyStart.Icon,
            is CellBodyStart.IconWithBackground,
            is CellBodyStart.Image,
            is CellBodyStart.RadioButton,
            is CellBodyStart.SubcomposeAsyncImage -> startRef.end
        }
        // Only the start side is linked; no end constraint is set here.
        scope.start.linkTo(startAnchor, Dp(startMargin))
        scope.width = Dimension.fillToConstraints
    }
}
