package com.torletor.kmp.catalog.filters.list.mvi

import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.filter.FilterValue
import com.torletor.kmp.catalog.filters.allvalues.mvi.AllValuesConfig

sealed interface FilterListEffect {

    data class ValueToggled(val key: String, val valueId: Int) : FilterListEffect
    data class CheckboxToggled(val key: String) : FilterListEffect
    data class RangeChanged(val key: String, val from: Float, val to: Float) : FilterListEffect
    data class RangeFromConfirmed(val key: String, val raw: String) : FilterListEffect
    data class RangeToConfirmed(val key: String, val raw: String) : FilterListEffect
    data class AllValuesRequested(val key: String) : FilterListEffect
    data class AllValuesReturned(val key: String, val values: List<FilterValue>) : FilterListEffect
    data object Reset : FilterListEffect
    data object Apply : FilterListEffect
    data object Close : FilterListEffect

    object Result {
        data class Applied(val filters: List<Filter>) : FilterListEffect
    }

    object Navigation {
        data object Back : FilterListEffect
        data class OpenAllValues(val config: AllValuesConfig) : FilterListEffect
    }

    object Analytics {
        data object Shown : FilterListEffect
        data class Selected(val filters: List<Filter>) : FilterListEffect
    }
}
