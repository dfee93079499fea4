/*
 * Pins an element to the parent's top, bottom and end with no margins. fillToConstraints stretches
 * its height to span between the top and bottom links.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class CellsEndPartLambda1 : (Any) -> Unit {
    override fun invoke(scope: Any) {
        with(scope as ConstrainScope) {
            top.linkTo(parent.top, margin = 0.dp)
            bottom.linkTo(parent.bottom, margin = 0.dp)
            end.linkTo(parent.end, margin = 0.dp)

            height = Dimension.fillToConstraints
        }
    }
}
