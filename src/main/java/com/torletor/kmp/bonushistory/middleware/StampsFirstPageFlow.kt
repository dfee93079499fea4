/*
 * Exposes an effect flow as a flow of first-page stamps requests by collecting upstream through
 * StampsFirstPageCollector.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StampsFirstPageFlow(
    private val upstream: Flow<BonusHistoryStoreEffect>,
) : Flow<BonusHistoryStoreEffect.Stamps.FirstPage.Get> {

    override suspend fun collect(collector: FlowCollector<BonusHistoryStoreEffect.Stamps.FirstPage.Get>) {
        // Upstream errors and cancellation propagate unchanged to the caller.
        upstream.collect(StampsFirstPageCollector(collector))
    }
}
