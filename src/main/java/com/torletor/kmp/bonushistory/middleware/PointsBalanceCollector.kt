/*
 * Forwards only points-balance requests from a stream of store effects to a typed collector, and
 * only for brands that support stamps.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryBrand
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import kotlinx.coroutines.flow.FlowCollector

internal class PointsBalanceCollector(
    private val collector: FlowCollector<BonusHistoryStoreEffect.Tabs.GetPointsBalance>,
    private val brand:     BonusHistoryBrand,
) : FlowCollector<BonusHistoryStoreEffect> {

    override suspend fun emit(value: BonusHistoryStoreEffect) {
        // Effects that fail either check are dropped, not buffered.
        value
            .takeIf { brand.supportsStamps }
            ?.let { it as? BonusHistoryStoreEffect.Tabs.GetPointsBalance }
            ?.let { collector.emit(it) }
    }
}
