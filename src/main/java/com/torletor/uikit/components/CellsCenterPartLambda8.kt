/*
 * Constrains an element to the parent's top and bottom with no margin, and sets its width to
 * fillToConstraints. Its start anchor depends on which CellBodyStart kind the cell has. No end
 * edge is linked here.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CellsCenterPartLambda8(
    private val start: CellBodyStart,
    private val reference: ConstrainedLayoutReference,
    private val margin: Float
) : (Any) -> Unit {
    override fun invoke(scope: Any) {
        with(scope as ConstrainScope) {
            top.linkTo(parent.top, margin = 0.dp)
            bottom.linkTo(parent.bottom, margin = 0.dp)
            // The qualified this@ reads the captured CellBodyStart field, because inside
            // ConstrainScope a plain start means the anchor. Empty links to the parent start; the
            // listed kinds link after reference.
            when (this@CellsCenterPartLambda8.start) {
                CellBodyStart.Empty -> {
                    this.start.linkTo(parent.start, margin = margin.dp)
                }
                is CellBodyStart.Icon,
                is CellBodyStart.IconWithBackground,
                is CellBodyStart.Image,
                is CellBodyStart.RadioButton,
                is CellBodyStart.SubcomposeAsyncImage -> {
                    this.start.linkTo(reference.end, margin = margin.dp)
                }
            }

            width = Dimension.fillToConstraints
        }
    }
}
