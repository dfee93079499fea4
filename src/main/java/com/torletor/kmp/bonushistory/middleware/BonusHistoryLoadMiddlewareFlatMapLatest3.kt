/*
 * Turns a first-page stamps request into the effects produced by emitStampsFirstPage and forwards
 * them to the caller's collector. The class is itself a suspend function of collector and request.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// flatMapLatest transform: loads the first page of stamps for each request.
class BonusHistoryLoadMiddlewareFlatMapLatest3(
    private val client: BonusHistoryClient,
) : suspend (FlowCollector<BonusHistoryStoreEffect>, BonusHistoryStoreEffect.Stamps.FirstPage.Get) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<BonusHistoryStoreEffect>,
        action: BonusHistoryStoreEffect.Stamps.FirstPage.Get,
    ) {
        // The flow builder runs emitStampsFirstPage with the builder's collector as receiver, and
        // emitAll suspends until that inner flow finishes, forwarding each effect in order.
        collector.emitAll(flow { emitStampsFirstPage(client, action) })
    }
}
