/*
 * Turns a next-page stamps request into the effects produced by emitStampsNextPage, which receives
 * the state flow as well as the client and the request. Invoking it suspends until every produced
 * effect has been forwarded.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.bonushistory.mvi.BonusHistoryState
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// flatMapLatest transform: loads the next page of stamps, using the current states.
class BonusHistoryLoadMiddlewareFlatMapLatest4(
    private val states: Flow<BonusHistoryState>,
    private val client: BonusHistoryClient,
) : suspend (FlowCollector<BonusHistoryStoreEffect>, BonusHistoryStoreEffect.Stamps.NextPage.Get) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<BonusHistoryStoreEffect>,
        action: BonusHistoryStoreEffect.Stamps.NextPage.Get,
    ) {
        // The states flow is handed on exactly as given. The inner flow is cold, so
        // emitStampsNextPage does not run until emitAll collects it here.
        collector.emitAll(flow { emitStampsNextPage(states, client, action) })
    }
}
