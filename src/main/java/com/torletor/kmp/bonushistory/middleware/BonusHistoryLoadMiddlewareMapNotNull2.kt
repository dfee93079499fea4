/*
 * Exposes a view of a source effect flow that emits only next-page bonus requests, already
 * narrowed to that type.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BonusHistoryLoadMiddlewareMapNotNull2(
    private val source: Flow<BonusHistoryStoreEffect>,
) : Flow<BonusHistoryStoreEffect.Bonuses.NextPage.Get> {
    override suspend fun collect(collector: FlowCollector<BonusHistoryStoreEffect.Bonuses.NextPage.Get>) {
        // Each call collects source anew, and the wrapper collector does the filtering and
        // narrowing.
        source.collect(BonusHistoryLoadMiddlewareMapNotNull2Collector<BonusHistoryStoreEffect>(collector))
    }
}
