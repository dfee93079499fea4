/*
 * Turns a points-balance request into the effects produced by pointsBalance and forwards them to
 * the caller's collector. The class is itself a suspend function of collector and request.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// flatMapLatest transform: loads the points balance; the request itself carries no data.
class BonusHistoryLoadMiddlewareFlatMapLatest5(
    private val client: BonusHistoryClient,
) : suspend (FlowCollector<BonusHistoryStoreEffect>, BonusHistoryStoreEffect.Tabs.GetPointsBalance) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<BonusHistoryStoreEffect>,
        action: BonusHistoryStoreEffect.Tabs.GetPointsBalance,
    ) {
        // Only the client reaches pointsBalance. emitAll returns once that inner flow completes,
        // so the caller resumes only after all balance effects are emitted.
        collector.emitAll(flow { pointsBalance(client) })
    }
}
