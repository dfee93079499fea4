/*
 * Filters effects by runtime type and forwards the matches to a downstream collector typed for
 * next-page bonus requests.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import kotlinx.coroutines.flow.FlowCollector

// Passes on only next-page bonus requests, dropping every other effect.
class BonusHistoryLoadMiddlewareMapNotNull2Collector<T>(
    private val collector: FlowCollector<BonusHistoryStoreEffect.Bonuses.NextPage.Get>,
) : FlowCollector<BonusHistoryStoreEffect> {
    override suspend fun emit(value: BonusHistoryStoreEffect) {
        // The as? cast yields null for any other effect type, so those effects are dropped without
        // error. Matches keep their original order.
        val mapped = (value as? BonusHistoryStoreEffect.Bonuses.NextPage.Get)
        if (mapped != null) {
            collector.emit(mapped)
        }
    }
}
