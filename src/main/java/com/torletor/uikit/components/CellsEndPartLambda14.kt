/*
 * Holds the arguments for a composable call so it can be made later. invoke runs
 * ImageRadioButtonBlock on the captured scope, with part as the receiver, passing the radio button
 * content, its layout reference and the margin as Dp.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class CellsEndPartLambda14(
    private val part: Cells.EndPart,
    private val scope: ConstraintLayoutScope,
    private val button: CellBodyEnd.ImageRadioButton,
    private val reference: ConstrainedLayoutReference,
    private val margin: Float,
) {
    @Composable
    operator fun invoke() {
        with(part) { scope.ImageRadioButtonBlock(button, reference, margin.dp) }
    }
}
