/*
 * Defines the closed set of effects the range filter store accepts: raw text confirmations for
 * either bound, plus reset, done and close. Dismissal, analytics and result effects sit under
 * nested objects, which are only namespaces and are not effects themselves.
 */
package com.torletor.kmp.catalog.filters.range.mvi

import com.torletor.kmp.catalog.domain.filter.Filter

sealed interface RangeFilterEffect {
    data object Reset : RangeFilterEffect
    data class FromConfirmed(val raw: String) : RangeFilterEffect
    data class ToConfirmed(val raw: String) : RangeFilterEffect
    data object Done : RangeFilterEffect
    data object Close : RangeFilterEffect

    object Navigation {
        data object Dismiss : RangeFilterEffect
    }

    object Analytics {
        data object Shown : RangeFilterEffect
        data class Selected(val filters: List<Filter>) : RangeFilterEffect
    }
    object Result {
        data class Applied(val filters: List<Filter>) : RangeFilterEffect
    }
}
