/*
 * Captures the edit end block's arguments plus a flags value, and draws that block with the
 * Composer invoke receives. The suppression exposes updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class EndPartEditLambda2(
    private val part: Cells.EndPart,
    private val scope: ConstraintLayoutScope,
    private val edit: CellBodyEnd.Edit,
    private val reference: ConstrainedLayoutReference,
    private val changedFlags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        val call: @Composable () -> Unit = { with(part) { scope.EditBlock(edit, reference) } }
        // Composable lambdas carry hidden composer and flags parameters, so this cast calls the
        // block with the given composer and the stored flags with bit 1 set.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer?, Int) -> Unit)(composer, updateChangedFlags(changedFlags or 1))
    }
}
