/*
 * Turns each store effect into the next filter state as a pure function. Loading, toggling, search
 * text, category choice and reset change the state. Done, close, result, navigation and analytics
 * effects return the state unchanged. Toggling and reset always update the popular and full value
 * lists together, so the two stay in step.
 */
package com.torletor.kmp.catalog.filters.values.reducer

import com.torletor.kmp.catalog.domain.filter.FilterValues
import com.torletor.kmp.catalog.domain.filter.cleared
import com.torletor.kmp.catalog.domain.filter.toggle
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterEffect
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterState
import com.torletor.kmp.catalog.filters.values.mvi.ValuesFilterSubject

/**
 * Reads the popular and full lists from the current state first, so each branch builds its new
 * FilterValues from the same snapshot.
 */
val ValuesFilterReducer: (ValuesFilterEffect, ValuesFilterState) -> ValuesFilterState = { e, s ->
    val values = s.values.values
    val popular = s.values.popular
    when (e) {
        ValuesFilterEffect.Load.Requested -> s.copy(isLoading = true)
        is ValuesFilterEffect.Load.Success -> s.copy(isLoading = false, values = e.values)
        is ValuesFilterEffect.ValueToggled ->
            s.copy(values = FilterValues(toggle(e.valueId, popular), toggle(e.valueId, values)))
        is ValuesFilterEffect.SearchChanged -> s.copy(query = e.query)
        is ValuesFilterEffect.CategorySelected -> s.copy(selectedCategoryId = e.categoryId)
        // Reset depends on the subject. Multi-select clears both value lists, and single-select
        // only drops the chosen category id. The query and loading flag are left as they are.
        ValuesFilterEffect.Reset -> when (s.subject) {
            is ValuesFilterSubject.Values ->
                s.copy(values = FilterValues(popular.cleared(), values.cleared()))
            is ValuesFilterSubject.Category ->
                s.copy(selectedCategoryId = null)
        }
        // These effects change no state. Because the when has no else branch, any new effect type
        // must be listed here or in a branch above.
        ValuesFilterEffect.Done,
        ValuesFilterEffect.Close,
        is ValuesFilterEffect.Result.Applied,
        is ValuesFilterEffect.Result.CategoryApplied,
        is ValuesFilterEffect.Result.LoadFailed,
        ValuesFilterEffect.Navigation.Dismiss,
        ValuesFilterEffect.Analytics.Shown,
        is ValuesFilterEffect.Analytics.Selected -> s
    }
}
