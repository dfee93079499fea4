/*
 * Derives a string key for a radio button: its id, or the fixed all_categories string when the id
 * is null.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import com.torletor.platform.catalog.filters.common.viewstate.RadioButtonViewState

internal class RadioButtonKey : (RadioButtonViewState) -> String {
    override fun invoke(state: RadioButtonViewState) = state.id ?: "all_categories"
}
