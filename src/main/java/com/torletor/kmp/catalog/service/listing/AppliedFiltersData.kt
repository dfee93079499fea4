/*
 * The kinds of filter change that can be sent to a listing screen.
 */
package com.torletor.kmp.catalog.service.listing

import com.torletor.kmp.catalog.domain.filter.Filter

sealed interface AppliedFiltersData {
    /**
     * Routing key that pending(targetScreenUuid) matches against.
     */
    val targetScreenUuid: String

    data class NewCategory(
        override val targetScreenUuid: String,
        val categoryId: String?,
    ) : AppliedFiltersData

    data class NewFilters(
        override val targetScreenUuid: String,
        val filters: List<Filter>?,
    ) : AppliedFiltersData
}
