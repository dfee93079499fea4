/*
 * Renders one checkbox item of a lazy list the same way as FiltersItemContent, differing only in
 * its replace-group key: the CheckboxViewState at an index, the effect callback and the optional
 * keyboard controller go to HandleCheckbox.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent

internal class FiltersSecondItemContent(
    private val items: List<CheckboxViewState>,
    private val effect: (FiltersOneClickIntent) -> Unit,
    private val softwareKeyboardController: SoftwareKeyboardController?
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changedFlags: Int) {
        val scopeDirty = if (changedFlags and 6 == 0) {
            var current = changedFlags

            var withScope =
                current or (if (composer.changed(scope)) 4 else 2)

            withScope
        } else {
            changedFlags
        }

        // Bits 48 clear means no index change state came in, so composer.changed(index) picks 32
        // for changed or 16 for unchanged.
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
            val state = items[index]
            // The group opened here is closed by endReplaceGroup after HandleCheckbox; the skip
            // path uses skipToGroupEnd instead.
            composer.startReplaceGroup(87424939)
            HandleCheckbox(state, effect, softwareKeyboardController, composer, 0)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
