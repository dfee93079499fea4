/*
 * Lists every effect the values filter store can receive: user input such as search text, value
 * toggles, category choice, done, reset and close, plus load steps, results, analytics events and
 * a dismiss navigation. The nested Load, Result, Analytics and Navigation objects only group names
 * and are not effects themselves.
 */
package com.torletor.kmp.catalog.filters.values.mvi

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterValues
import com.torletor.kmp.catalog.service.FilterValuesError

sealed interface ValuesFilterEffect {

    /**
     * ValuesFilterModel.start sends Requested only when the subject is a Values subject.
     */
    object Load {
        data object Requested : ValuesFilterEffect
        data class Success(val values: FilterValues) : ValuesFilterEffect
    }

    object Result {
        data class Applied(val filters: List<Filter>) : ValuesFilterEffect
        data class CategoryApplied(val categoryId: String?) : ValuesFilterEffect
        data class LoadFailed(val error: FilterValuesError) : ValuesFilterEffect
    }

    data class SearchChanged(val query: String) : ValuesFilterEffect

    data class ValueToggled(val valueId: Int) : ValuesFilterEffect

    data class CategorySelected(val categoryId: String?) : ValuesFilterEffect

    data object Done : ValuesFilterEffect
    data object Reset : ValuesFilterEffect
    data object Close : ValuesFilterEffect

    object Analytics {
        data object Shown : ValuesFilterEffect
        data class Selected(val filters: List<Filter>) : ValuesFilterEffect
    }

    object Navigation {
        data object Dismiss : ValuesFilterEffect
    }
}
