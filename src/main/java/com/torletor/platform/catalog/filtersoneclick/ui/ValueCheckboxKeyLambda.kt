/*
 * Builds a string key from a checkbox id; for example, id 7 gives "value_7", which stays distinct
 * from PopularCheckboxKeyLambda's "popular_7".
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState

private class ValueCheckboxKeyLambda : (CheckboxViewState) -> String {
    override fun invoke(state: CheckboxViewState): String = "value_${state.id}"
}
