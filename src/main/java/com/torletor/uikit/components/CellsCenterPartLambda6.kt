/*
 * Constrains a center cell element inside a ConstraintLayout. It sits 4.dp below topReference and
 * 12.dp above the parent bottom. Its start edge depends on startPart, and its width stretches to
 * the start of endContent.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CellsCenterPartLambda6(
    private val startMargin: Float,
    private val endMargin: Float,
    private val topReference: ConstrainedLayoutReference,
    private val startContent: ConstrainedLayoutReference,
    private val endContent: ConstrainedLayoutReference,
    private val startPart: CellBodyStart
) : (Any) -> Unit {
    override fun invoke(scope: Any) {
        with(scope as ConstrainScope) {
            bottom.linkTo(parent.bottom, margin = 12.dp)
            top.linkTo(topReference.bottom, margin = 4.dp)
            // Empty has no start content to anchor to, so the edge goes to the parent. The five
            // listed kinds anchor after startContent instead; for example, startMargin 16f gives a
            // 16.dp gap.
            when (startPart) {
                CellBodyStart.Empty -> {
                    start.linkTo(parent.start, margin = startMargin.dp)
                }
                is CellBodyStart.Icon,
                is CellBodyStart.IconWithBackground,
                is CellBodyStart.Image,
                is CellBodyStart.RadioButton,
                is CellBodyStart.SubcomposeAsyncImage -> {
                    start.linkTo(startContent.end, margin = startMargin.dp)
                }
            }

            end.linkTo(endContent.start, margin = endMargin.dp)
            width = Dimension.fillToConstraints
        }
    }
}
