/*
 * Links the element's top and bottom to the parent with zero margin, which centers it vertically.
 * Its end sits margin dp inside the parent end.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class CellsEndPartLambda13(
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
