/*
 * Holds the arguments for a composable call so it can be made later. invoke runs End on the
 * captured ConstraintLayoutScope, with part as the receiver, passing the end content, the
 * reference and the margin converted to Dp (for example, 12f becomes 12.dp).
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class CellsEndPartLambda0(
    private val part: Cells.EndPart,
    private val scope: ConstraintLayoutScope,
    private val end: CellBodyEnd,
    private val reference: ConstrainedLayoutReference,
    private val margin: Float,
) {
    @Composable
    operator fun invoke() {
        with(part) { scope.End(end, reference, margin.dp) }
    }
}
