/*
 * Loads the first page of bonuses through the client for the given request and emits that single
 * resulting effect to the collector.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BonusHistoryStoreEffect>.emitBonusesFirstPage(
    client: BonusHistoryClient,
    get: BonusHistoryStoreEffect.Bonuses.FirstPage.Get
) {
    emit(loadBonusesFirstPage(client, get))
}
