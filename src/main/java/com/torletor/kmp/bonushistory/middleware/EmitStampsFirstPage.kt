/*
 * Loads the first page of stamps through the client for the given request and emits that one
 * effect to the collector.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BonusHistoryStoreEffect>.emitStampsFirstPage(
    client: BonusHistoryClient,
    get: BonusHistoryStoreEffect.Stamps.FirstPage.Get
) {
    emit(loadStampsFirstPage(client, get))
}
