/*
 * Keeps a start part, a layout scope, radio button properties, a reference and a margin together,
 * so the same block can later be composed again from one object.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

// Re-runs the radio button block of the start part with the captured arguments.
internal class StartPartRadioButtonBlockRestart(
    private val part: Cells.StartPart,
    private val scope: ConstraintLayoutScope,
    private val button: CellBodyStart.RadioButton,
    private val reference: ConstrainedLayoutReference,
    private val margin: Dp,
) {

    @Composable
    operator fun invoke() {
        with(part) {
            // The block is called on the captured scope, so it constrains the captured reference
            // inside that ConstraintLayout.
            scope.RadioButtonBlock(button, reference, margin)
        }
    }
}
