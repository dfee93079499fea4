/*
 * Narrows a store-effect stream to next-page stamps requests, passing them to the typed collector
 * and dropping every other effect.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import kotlinx.coroutines.flow.FlowCollector

internal class StampsNextPageCollector(
    private val collector: FlowCollector<BonusHistoryStoreEffect.Stamps.NextPage.Get>,
) : FlowCollector<BonusHistoryStoreEffect> {

    /**
     * No brand check applies here.
     */
    override suspend fun emit(value: BonusHistoryStoreEffect) {
        (value as? BonusHistoryStoreEffect.Stamps.NextPage.Get)
            ?.let { collector.emit(it) }
    }
}
