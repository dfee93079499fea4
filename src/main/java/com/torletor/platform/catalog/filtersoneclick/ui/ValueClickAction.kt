/*
 * Checkbox change handler that hides the keyboard when a controller is present, then sends
 * ValueClicked with the checkbox id.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent

private class ValueClickAction(
    private val controller: SoftwareKeyboardController?,
    private val onEvent: (FiltersOneClickIntent) -> Unit,
    private val state: CheckboxViewState,
) : (Boolean) -> Unit {
    /**
     * The new checked value is not passed on, because ValueClicked carries only the id.
     */
    override fun invoke(unused: Boolean) {
        controller?.hide()
        onEvent(FiltersOneClickIntent.ValueClicked(state.id))
    }
}
