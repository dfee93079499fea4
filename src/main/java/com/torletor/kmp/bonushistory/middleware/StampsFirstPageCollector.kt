/*
 * Narrows a store-effect stream to first-page stamps requests, passing them to the typed collector
 * and dropping every other effect.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import kotlinx.coroutines.flow.FlowCollector

internal class StampsFirstPageCollector(
    private val collector: FlowCollector<BonusHistoryStoreEffect.Stamps.FirstPage.Get>,
) : FlowCollector<BonusHistoryStoreEffect> {

    /**
     * No brand check applies here, unlike PointsBalanceCollector.
     */
    override suspend fun emit(value: BonusHistoryStoreEffect) {
        (value as? BonusHistoryStoreEffect.Stamps.FirstPage.Get)
            ?.let { collector.emit(it) }
    }
}
