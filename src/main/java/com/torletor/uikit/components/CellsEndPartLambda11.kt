/*
 * Centers an element vertically by linking its top and bottom to the parent's with no margin. Its
 * end is pinned to the parent end, inset by margin in dp.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class CellsEndPartLambda11(
    private val margin: Float
) : (Any) -> Unit {
    override fun invoke(scope: Any) {
        with(scope as ConstrainScope) {
            top.linkTo(parent.top, margin = 0.dp)
            bottom.linkTo(parent.bottom, margin = 0.dp)
            end.linkTo(parent.end, margin = margin.dp)
        }
    }
}
