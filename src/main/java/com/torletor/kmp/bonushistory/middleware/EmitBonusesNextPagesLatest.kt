/*
 * Wraps the bonus next-page load in a cold flow and relays every effect it emits to the outer
 * collector.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryState
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<BonusHistoryStoreEffect>.emitBonusesNextPagesLatest(
    states: Flow<BonusHistoryState>,
    client: BonusHistoryClient,
    get: BonusHistoryStoreEffect.Bonuses.NextPage.Get
) {
    // The inner flow reads states afresh on each call, so the received-items count always reflects
    // the state at the moment of the call.
    emitAll(flow { emitBonusesNextPage(states, client, get) })
}
