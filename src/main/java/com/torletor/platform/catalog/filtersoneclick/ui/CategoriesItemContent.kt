/*
 * Renders one radio-button cell of a lazy list for the category at an index. Change flags for
 * scope and index decide whether the group is skipped; otherwise the item's RadioButtonViewState
 * gives the title and checked state, and a remembered CategoryRadioClick handles clicks through
 * effect.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.torletor.platform.catalog.filters.common.viewstate.RadioButtonViewState
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells

internal class CategoriesItemContent(
    private val items: List<RadioButtonViewState>,
    private val effect: (FiltersOneClickIntent) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changedFlags: Int) {
        // Bits 6 clear means the caller gave no scope change state, so the composer is asked: 4 is
        // changed, 2 is unchanged.
        val scopeDirty = if (changedFlags and 6 == 0) {
            var current = changedFlags

            var withScope =
                current or (if (composer.changed(scope)) 4 else 2)

            withScope
        } else changedFlags

        // Index uses bits 48 likewise: 32 is changed, 16 is unchanged.
        val dirty = if (scopeDirty and 48 == 0) {
            var current = scopeDirty

            var withIndex =
                current or (if (composer.changed(index)) 32 else 16)

            withIndex
        } else {
            scopeDirty
        }

        // Skip when neither the scope nor the index changed and the composer allows skipping.
        if (dirty and 147 != 146 || !composer.skipping) {
            // Reached unless dirty masked by 147 is 146; for example, a changed index sets 32
            // instead of 16, so masking gives 130 and the cell is redrawn.
            val state = items[index]
            // Each start here is matched by endReplaceGroup below; the skip path calls
            // skipToGroupEnd instead.
            composer.startReplaceGroup(-773110442)

            // The click handler is remembered until the state or the effect callback changes.
            val invalid = composer.changed(state) or composer.changed(effect)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = CategoryRadioClick(
                    state,
                    effect
                )
                composer.updateRememberedValue(onClick)
            }

            // The cast needs the remembered object to be a Function0.
            @Suppress("UNCHECKED_CAST")
            val button =
                CellBodyEnd.RadioButton(
                    onClick as () -> Unit,
                    true,
                    state.isChecked
                )
            val title =
                CellBodyCenter.Title(title = state.text)
            val parameters =
                CellBodyParameters(
                    CellBodyStart.Empty,
                    title,
                    button,
                    true
                )
            Cells.Cell(parameters, null, null, null, null, false, composer, 0, 62)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
