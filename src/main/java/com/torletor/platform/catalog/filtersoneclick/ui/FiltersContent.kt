/*
 * Replays the Filters call with the captured view state, event callback and optional keyboard
 * controller, so the composer can redraw the filter content with the same inputs.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent
import com.torletor.platform.catalog.filtersoneclick.viewstate.FiltersOneClickViewState

private class FiltersContent(
    private val state: FiltersOneClickViewState,
    private val onEvent: (FiltersOneClickIntent) -> Unit,
    private val controller: SoftwareKeyboardController?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // The stored change bits, with bit 0 set, go through updateChangedFlags before they reach
        // Filters.
        Filters(state = state, onEvent = onEvent, controller = controller, composer = composer, changed = updateChangedFlags(changed or 1))
    }
}
