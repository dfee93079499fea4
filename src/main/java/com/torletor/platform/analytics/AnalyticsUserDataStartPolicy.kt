/*
 * Runs the update for each nonzero buyer id and cancels a still-running update when the id
 * changes; it suspends until cancelled.
 */
package com.torletor.platform.analytics

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

internal suspend fun observeAnalyticsUserDataUpdates(
    buyerIdFlow: StateFlow<Int>,
    updateWithRetry: suspend () -> Unit
) {
    buyerIdFlow
        .filter { buyerId -> buyerId != 0 }
        .collectLatest { updateWithRetry() }
}
