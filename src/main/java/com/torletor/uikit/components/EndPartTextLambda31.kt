/*
 * Captures the arguments of the text end block and draws that block with whatever Composer invoke
 * receives. The file suppression gives access to updateChangedFlags, which is not otherwise
 * visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class EndPartTextLambda31(
    private val part: Cells.EndPart,
    private val scope: ConstraintLayoutScope,
    private val text: CellBodyEnd.Text,
    private val reference: ConstrainedLayoutReference,
    private val margin: Dp
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        val call: @Composable () -> Unit = { with(part) { scope.TextBlock(text, reference, margin) } }
        // Composable lambdas carry hidden composer and flags parameters, so this cast calls the
        // block with the given composer and fixed flags 24585.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer?, Int) -> Unit)(composer, updateChangedFlags(24585))
    }
}
