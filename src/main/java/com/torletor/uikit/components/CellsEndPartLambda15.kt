/*
 * Places an element vertically centered in the parent by linking its top and bottom with no
 * margin. Its end is pinned margin dp inside the parent end.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class CellsEndPartLambda15(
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
