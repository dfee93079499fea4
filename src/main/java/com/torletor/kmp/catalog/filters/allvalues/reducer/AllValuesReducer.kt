/*
 * Pure reducer for the all-values filter screen that returns a new state through copy and never
 * mutates its input. Load effects set isLoading and error, toggle and reset effects rebuild both
 * the popular and the full lists of FilterValues, and a search effect only stores the query.
 */
package com.torletor.kmp.catalog.filters.allvalues.reducer

import com.torletor.kmp.catalog.domain.filter.FilterValues
import com.torletor.kmp.catalog.domain.filter.cleared
import com.torletor.kmp.catalog.domain.filter.toggle
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesEffect
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesState

internal val AllValuesReducer: (AllValuesEffect, AllValuesState) -> AllValuesState = { effect, state ->
    when (effect) {
        // A new request clears any earlier error. On Failure, values keep whatever was loaded
        // before.
        AllValuesEffect.Load.Requested -> state.copy(isLoading = true, error = null)
        is AllValuesEffect.Load.Success -> state.copy(isLoading = false, error = null, values = effect.values)
        is AllValuesEffect.Load.Failure -> state.copy(isLoading = false, error = effect.error)
        is AllValuesEffect.ValueToggled -> state.copy(
            values = FilterValues(
                popular = toggle(effect.valueId, state.values.popular),
                values = toggle(effect.valueId, state.values.values),
            ),
        )
        is AllValuesEffect.SearchChanged -> state.copy(query = effect.query)
        // Reset clears both lists but leaves the query and the load status as they are.
        AllValuesEffect.Reset -> state.copy(
            values = FilterValues(
                popular = state.values.popular.cleared(),
                values = state.values.values.cleared(),
            ),
        )
        // These effects leave the state unchanged, so any work they cause happens outside this
        // reducer.
        AllValuesEffect.Retry,
        AllValuesEffect.Close, AllValuesEffect.Navigation.Back, AllValuesEffect.Done -> state
    }
}
