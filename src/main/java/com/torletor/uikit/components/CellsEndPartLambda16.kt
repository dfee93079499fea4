/*
 * Holds the arguments for a composable call so it can be made later. invoke runs LockBlock on the
 * captured ConstraintLayoutScope, with part as the receiver, passing only the reference and the
 * margin converted to Dp.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class CellsEndPartLambda16(
    private val part: Cells.EndPart,
    private val scope: ConstraintLayoutScope,
    private val reference: ConstrainedLayoutReference,
    private val margin: Float,
) {
    @Composable
    operator fun invoke() {
        with(part) { scope.LockBlock(reference, margin.dp) }
    }
}
