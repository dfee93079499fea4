/*
 * Builds a lazy list key for a popular filter; for example, id 7 gives "popular_7".
 */
package com.torletor.platform.catalog.filterparameters.ui

import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState

internal class PopularFilterKeyLambda : (CheckboxViewState) -> Any {
    override fun invoke(state: CheckboxViewState): Any = "popular_${state.id}"
}
