/*
 * Builds a lazy list key for a value filter; for example, id 7 gives "value_7".
 */
package com.torletor.platform.catalog.filterparameters.ui

import com.torletor.platform.catalog.filters.common.viewstate.CheckboxViewState

internal class ValueFilterKeyLambda : (CheckboxViewState) -> Any {
    override fun invoke(state: CheckboxViewState): Any = "value_${state.id}"
}
