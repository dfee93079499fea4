/*
 * Follows the bonus next-page path for stamps: reads the received count from the stamps tab's
 * paging state, loads the following page and passes it to emitNextPage.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryState
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun FlowCollector<BonusHistoryStoreEffect>.emitStampsNextPage(
    states: Flow<BonusHistoryState>,
    client: BonusHistoryClient,
    get: BonusHistoryStoreEffect.Stamps.NextPage.Get
) {
    // first() waits for one state and then cancels collection; if states completes empty, it
    // throws NoSuchElementException before any load.
    val currentItemsCount = states.first().stampsTabContentState.pagingState.receivedItemsCount
    emitNextPage(loadStampsNextPage(client, get, currentItemsCount))
}
