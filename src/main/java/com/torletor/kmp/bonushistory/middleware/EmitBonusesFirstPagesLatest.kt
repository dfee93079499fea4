/*
 * Runs the bonus first-page load inside a new cold flow and forwards whatever it emits to the
 * outer collector.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<BonusHistoryStoreEffect>.emitBonusesFirstPagesLatest(
    client: BonusHistoryClient,
    get: BonusHistoryStoreEffect.Bonuses.FirstPage.Get
) {
    // emitAll collects the inner flow to completion in the caller's coroutine, so this suspends
    // until the load has emitted.
    emitAll(flow { emitBonusesFirstPage(client, get) })
}
