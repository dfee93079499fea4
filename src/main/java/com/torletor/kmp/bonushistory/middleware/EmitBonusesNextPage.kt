/*
 * Loads the next page of bonuses, passing along how many bonus items the current state says were
 * already received, and hands the result to emitNextPage.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryState
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun FlowCollector<BonusHistoryStoreEffect>.emitBonusesNextPage(
    states: Flow<BonusHistoryState>,
    client: BonusHistoryClient,
    get: BonusHistoryStoreEffect.Bonuses.NextPage.Get
) {
    // first() takes one state and stops collecting; if states completes without emitting, it
    // throws NoSuchElementException and nothing is loaded.
    val currentItemsCount = states.first().bonusesTabContentState.pagingState.receivedItemsCount
    emitNextPage(loadBonusesNextPage(client, get, currentItemsCount))
}
