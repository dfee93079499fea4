/*
 * Click handler for a category radio button that sends a CategoryClicked intent carrying that
 * button's id.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import com.torletor.platform.catalog.filters.common.viewstate.RadioButtonViewState
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent

private class CategoryClickAction(
    private val state: RadioButtonViewState,
    private val effect: (FiltersOneClickIntent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Clicking a category that is already checked does nothing, so reselecting it emits no
        // intent.
        if (!state.isChecked) {
            effect(FiltersOneClickIntent.CategoryClicked(state.id))
        }
    }
}
