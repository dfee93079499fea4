/*
 * Exposes an effect flow as a flow of next-page stamps requests by collecting upstream through
 * StampsNextPageCollector.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StampsNextPageFlow(
    private val upstream: Flow<BonusHistoryStoreEffect>,
) : Flow<BonusHistoryStoreEffect.Stamps.NextPage.Get> {

    override suspend fun collect(collector: FlowCollector<BonusHistoryStoreEffect.Stamps.NextPage.Get>) {
        // Each collect call starts a fresh upstream collection.
        upstream.collect(StampsNextPageCollector(collector))
    }
}
