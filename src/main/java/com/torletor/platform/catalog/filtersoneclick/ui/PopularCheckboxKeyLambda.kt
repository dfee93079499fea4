/*
 * Builds a string key from a checkbox id; for example, id 7 gives "popular_7", which stays
 * distinct from ValueCheckboxKeyLambda's "value_7".
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState

private class PopularCheckboxKeyLambda : (CheckboxViewState) -> String {
    override fun invoke(state: CheckboxViewState): String = "popular_${state.id}"
}
