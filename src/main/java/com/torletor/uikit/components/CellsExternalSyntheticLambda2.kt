/*
 * Holds the arguments of one Cells.Cell call and makes that call again when invoked with a
 * composer. The stored changedFlags, with their lowest bit set, go through updateChangedFlags
 * rather than the changed argument the method receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class CellsExternalSyntheticLambda2(
    val cells: Cells,
    val cellBodyParameters: CellBodyParameters,
    val modifier: Modifier,
    val onClick: (() -> Unit)?,
    val checked: Boolean?,
    val hiddenViewTag: String?,
    val enabled: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val call: @Composable () -> Unit = { with(cells) { Cell(cellBodyParameters, modifier, onClick, checked, hiddenViewTag, enabled) } }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changedFlags or 1))
    }
}
