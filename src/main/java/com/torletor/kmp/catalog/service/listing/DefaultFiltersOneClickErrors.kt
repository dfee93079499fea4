/*
 * Holds filter value errors per screen with the same put, observe and consume pattern over a
 * PendingByScreen. Unlike DefaultAppliedFilters, the screen uuid is passed separately from the
 * error.
 */
package com.torletor.kmp.catalog.service.listing

import com.torletor.kmp.catalog.service.FilterValuesError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class DefaultFiltersOneClickErrors : FiltersOneClickErrors {

    private val pending = PendingByScreen<FilterValuesError>()

    override fun send(screenUuid: String, error: FilterValuesError) {
        pending.put(error, screenUuid)
    }

    /**
     * Nulls and consecutive equal errors are dropped, which is why the declared type is non-null.
     */
    override fun pending(targetScreenUuid: String): Flow<FilterValuesError> =
        pending.pending(targetScreenUuid)
            .distinctUntilChanged()
            .filterNotNull()

    override fun consume(screenUuid: String, error: FilterValuesError) {
        pending.consume(error, screenUuid)
    }
}
