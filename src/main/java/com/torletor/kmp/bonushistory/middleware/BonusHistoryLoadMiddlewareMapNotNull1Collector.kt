/*
 * Filters effects by runtime type and forwards the matches to a downstream collector typed for
 * first-page bonus requests.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import kotlinx.coroutines.flow.FlowCollector

// Passes on only first-page bonus requests, dropping every other effect.
class BonusHistoryLoadMiddlewareMapNotNull1Collector<T>(
    private val collector: FlowCollector<BonusHistoryStoreEffect.Bonuses.FirstPage.Get>,
) : FlowCollector<BonusHistoryStoreEffect> {
    override suspend fun emit(value: BonusHistoryStoreEffect) {
        // The as? cast yields null for any other effect type, so those effects are dropped without
        // error. Matches keep their original order.
        val mapped = (value as? BonusHistoryStoreEffect.Bonuses.FirstPage.Get)
        if (mapped != null) {
            collector.emit(mapped)
        }
    }
}
