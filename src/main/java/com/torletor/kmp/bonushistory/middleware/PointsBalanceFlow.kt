/*
 * Exposes an effect flow as a flow of points-balance requests, filtered by brand through
 * PointsBalanceCollector.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryBrand
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PointsBalanceFlow(
    private val upstream: Flow<BonusHistoryStoreEffect>,
    private val brand:    BonusHistoryBrand,
) : Flow<BonusHistoryStoreEffect.Tabs.GetPointsBalance> {

    override suspend fun collect(collector: FlowCollector<BonusHistoryStoreEffect.Tabs.GetPointsBalance>) {
        // Each collect starts a new upstream collection, and it emits nothing for brands without
        // stamps support.
        upstream.collect(PointsBalanceCollector(collector, brand))
    }
}
