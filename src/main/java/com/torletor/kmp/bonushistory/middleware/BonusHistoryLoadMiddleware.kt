/*
 * Turns store request effects into calls on BonusHistoryClient and sends the result effects back
 * into the store. The middleware splits the incoming effects by request type and handles each kind
 * in its own branch, then merges every branch into one output flow. Each load function makes one
 * paged client call and returns Fetched only when data is present and no error is set. Otherwise
 * it returns Failed, using an UNKNOWN error when none was given. First pages always start at
 * offset 0, while next pages take their offset from the caller.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.data.result.BonusHistoryError
import com.torletor.kmp.bonushistory.data.result.BonusHistoryErrorKind
import com.torletor.kmp.bonushistory.mvi.BonusHistoryBrand
import com.torletor.kmp.bonushistory.mvi.BonusHistoryEffect
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.bonushistory.mvi.BonusHistoryState
import com.torletor.kmp.bonushistory.repository.BonusHistoryClient

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

// Number of history entries requested per page.
private const val PAGE_SIZE = 15

/**
 * There are five branches, each with its own transformLatest. A new Get cancels only the
 * unfinished work of the same kind, so a Bonuses request never cancels a Stamps request. Only the
 * two next-page branches are also given the state flow.
 */
internal fun bonusHistoryLoadMiddleware(
    client: BonusHistoryClient,
    brand: BonusHistoryBrand,
): (Flow<BonusHistoryStoreEffect>, Flow<BonusHistoryState>) -> Flow<BonusHistoryStoreEffect> =
    merge@ { effects, states ->
        merge(
            effects
                .mapNotNull { it as? BonusHistoryStoreEffect.Bonuses.FirstPage.Get }
                .transformLatest { get -> emitBonusesFirstPage(client, get) },

            effects
                .mapNotNull { it as? BonusHistoryStoreEffect.Bonuses.NextPage.Get }
                .transformLatest { get -> emitBonusesNextPage(states, client, get) },

            effects
                .mapNotNull { it as? BonusHistoryStoreEffect.Stamps.FirstPage.Get }
                .transformLatest { get -> emitStampsFirstPage(client, get) },

            effects
                .mapNotNull { it as? BonusHistoryStoreEffect.Stamps.NextPage.Get }
                .transformLatest { get -> emitStampsNextPage(states, client, get) },

            PointsBalanceFlow(effects, brand)
                .transformLatest { pointsBalance(client) },
        )
    }

suspend fun loadBonusesFirstPage(
    client: BonusHistoryClient,
    effect: BonusHistoryStoreEffect.Bonuses.FirstPage.Get,
): BonusHistoryStoreEffect {
    // The first page always asks for PAGE_SIZE entries from offset 0, that is entries 0 to 14.
    val result = client.getBonusHistory(effect.filter, PAGE_SIZE, 0)
    val data = result.data
    val error = result.error
    // Data that comes back together with an error still counts as a failure.
    return if (data != null && error == null) {
        BonusHistoryStoreEffect.Bonuses.FirstPage.Fetched(data)
    } else {
        // failedInitial copies isInitial from the request, so the store can tell a failed initial
        // load from a later first-page reload.
        BonusHistoryStoreEffect.Bonuses.FirstPage.Failed(
            error = error ?: BonusHistoryError(BonusHistoryErrorKind.UNKNOWN),
            failedInitial = effect.isInitial,
        )
    }
}

suspend fun loadBonusesNextPage(
    client: BonusHistoryClient,
    effect: BonusHistoryStoreEffect.Bonuses.NextPage.Get,
    offset: Int,
): BonusHistoryStoreEffect {
    // With an offset of 15, this requests entries 15 to 29.
    val result = client.getBonusHistory(effect.filter, PAGE_SIZE, offset)
    val data = result.data
    val error = result.error
    return if (data != null && error == null) {
        BonusHistoryStoreEffect.Bonuses.NextPage.Fetched(data)
    } else {
        // Unlike the first-page failure, this one carries no initial flag.
        BonusHistoryStoreEffect.Bonuses.NextPage.Failed(
            error ?: BonusHistoryError(BonusHistoryErrorKind.UNKNOWN),
        )
    }
}

suspend fun loadStampsFirstPage(
    client: BonusHistoryClient,
    effect: BonusHistoryStoreEffect.Stamps.FirstPage.Get,
): BonusHistoryStoreEffect {
    // This mirrors loadBonusesFirstPage but calls getStampsHistory, with the same page size and
    // success rule.
    val result = client.getStampsHistory(effect.filter, PAGE_SIZE, 0)
    val data = result.data
    val error = result.error
    return if (data != null && error == null) {
        BonusHistoryStoreEffect.Stamps.FirstPage.Fetched(data)
    } else {
        BonusHistoryStoreEffect.Stamps.FirstPage.Failed(
            error = error ?: BonusHistoryError(BonusHistoryErrorKind.UNKNOWN),
            failedInitial = effect.isInitial,
        )
    }
}

suspend fun loadStampsNextPage(
    client: BonusHistoryClient,
    effect: BonusHistoryStoreEffect.Stamps.NextPage.Get,
    offset: Int,
): BonusHistoryStoreEffect {
    // This mirrors loadBonusesNextPage, using the caller's offset against the stamps history.
    val result = client.getStampsHistory(effect.filter, PAGE_SIZE, offset)
    val data = result.data
    val error = result.error
    return if (data != null && error == null) {
        BonusHistoryStoreEffect.Stamps.NextPage.Fetched(data)
    } else {
        BonusHistoryStoreEffect.Stamps.NextPage.Failed(
            error ?: BonusHistoryError(BonusHistoryErrorKind.UNKNOWN),
        )
    }
}

suspend fun FlowCollector<BonusHistoryStoreEffect>.emitNextPage(
    effect: BonusHistoryStoreEffect,
) {
    // The effect is always emitted first. This way the store sees the internal failure before the
    // public output that follows it.
    emit(effect)
    // Only next-page failures lead to a second emission. Every other effect, including first-page
    // failures, is emitted just once.
    val error = when (effect) {
        is BonusHistoryStoreEffect.Bonuses.NextPage.Failed -> effect.error
        is BonusHistoryStoreEffect.Stamps.NextPage.Failed -> effect.error
        else -> return
    }
    emit(BonusHistoryStoreEffect.Public(BonusHistoryEffect.Output.NextPageFailed(error)))
}

internal suspend fun FlowCollector<BonusHistoryStoreEffect>.pointsBalance(client: BonusHistoryClient) {
    val result = client.getPointsBalance()
    val balance = result.data
    val error = result.error
    // On success, two effects are emitted in order: the balance, then the loyalty status taken
    // from isNewProgramMember. On failure, only one effect is emitted.
    if (balance != null && error == null) {
        emit(BonusHistoryStoreEffect.Tabs.PointsBalanceFetched(balance))
        emit(BonusHistoryStoreEffect.UpdateLoyaltyProgramStatus(balance.isNewProgramMember))
    } else {
        emit(
            BonusHistoryStoreEffect.Tabs.PointsBalanceFailed(
                error ?: BonusHistoryError(BonusHistoryErrorKind.UNKNOWN),
            ),
        )
    }
}
