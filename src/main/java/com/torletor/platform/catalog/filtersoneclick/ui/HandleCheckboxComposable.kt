/*
 * Replays HandleCheckbox for one checkbox state with the shared event callback and optional
 * keyboard controller, so the composer can rerun that single row by itself.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent

private class HandleCheckboxComposable(
    private val state: CheckboxViewState,
    private val onEvent: (FiltersOneClickIntent) -> Unit,
    private val controller: SoftwareKeyboardController?,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        HandleCheckbox(
            state = state,
            onEvent = onEvent,
            controller = controller,
            composer = composer,
            changed = updateChangedFlags(1),
        )
    }
}
