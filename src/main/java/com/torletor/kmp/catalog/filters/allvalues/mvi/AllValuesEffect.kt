/*
 * Lists every effect the all-values store accepts. These are load lifecycle events, back
 * navigation, and user actions such as search, toggling a value, retry, reset, done and close.
 */
package com.torletor.kmp.catalog.filters.allvalues.mvi

import com.torletor.kmp.catalog.service.FilterValuesError
import com.torletor.kmp.catalog.domain.filter.FilterValues

sealed interface AllValuesEffect {
    /**
     * AllValuesModel.start sends Requested. Success carries the fetched values and Failure the
     * service error.
     */
    sealed interface Load : AllValuesEffect {
        data object Requested : Load
        data class Success(val values: FilterValues) : Load
        data class Failure(val error: FilterValuesError) : Load
    }

    sealed interface Navigation : AllValuesEffect {
        data object Back : Navigation
    }

    data class SearchChanged(val query: String) : AllValuesEffect
    data class ValueToggled(val valueId: Int) : AllValuesEffect
    data object Retry : AllValuesEffect
    data object Reset : AllValuesEffect
    data object Done : AllValuesEffect
    data object Close : AllValuesEffect
}
