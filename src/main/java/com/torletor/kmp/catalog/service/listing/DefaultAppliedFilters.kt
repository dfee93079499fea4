/*
 * Routes filter payloads to screens through a PendingByScreen, keyed by each payload's own
 * targetScreenUuid. apply stores a payload, consume passes the same payload back, and pending
 * observes a single screen.
 */
package com.torletor.kmp.catalog.service.listing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class DefaultAppliedFilters : AppliedFilters {

    private val pending = PendingByScreen<AppliedFiltersData>()

    override fun apply(data: AppliedFiltersData) {
        pending.put(data, data.targetScreenUuid)
    }

    override fun consume(data: AppliedFiltersData) {
        pending.consume(data, data.targetScreenUuid)
    }

    /**
     * Consecutive equal payloads are emitted once, because data-class equality compares values;
     * nulls are dropped.
     */
    override fun pending(targetScreenUuid: String): Flow<AppliedFiltersData?> =
        pending.pending(targetScreenUuid)
            .distinctUntilChanged()
            .filterNotNull()
}
