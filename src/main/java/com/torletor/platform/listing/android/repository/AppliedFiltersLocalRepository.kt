/*
 * Broadcasts applied-filter events to collectors. The shared flow has no replay and no buffer, so
 * applyFilters suspends until every subscriber takes the event, and an event emitted with no
 * subscriber is dropped.
 */
package com.torletor.platform.listing.android.repository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AppliedFiltersLocalRepository {
    private val appliedFiltersMutableFlow: MutableSharedFlow<AppliedFiltersData> = MutableSharedFlow()
    internal val appliedFiltersFlow: SharedFlow<AppliedFiltersData> = appliedFiltersMutableFlow.asSharedFlow()

    suspend fun applyFilters(data: AppliedFiltersData) {
        appliedFiltersMutableFlow.emit(data)
    }
}
