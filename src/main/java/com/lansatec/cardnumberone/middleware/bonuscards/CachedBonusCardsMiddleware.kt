/*
 * Answers each cached-bonus-cards request with the cards read from the repository, then, for an
 * unauthorized user, may add one navigation effect to auth. Each request gets its own inner flow:
 * it emits the cards first, then takes a single snapshot of state to decide on auth.
 */
package com.lansatec.cardnumberone.middleware.bonuscards

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.CardOneArguments
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class CachedBonusCardsMiddleware(
    private val cachedBonusCardsRepository: CachedBonusCardsRepository,
    private val omloyDeeplinkRepository: OmloyDeeplinkRepository,
    private val arguments: CardOneArguments
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {
    override fun invoke(effects: Flow<CardHomeStore.Effect>, states: Flow<CardHomeStore.State>): Flow<CardHomeStore.Effect> {
        return effects
            .filterIsInstance<CardHomeStore.Effect.Barcode.GetCachedBonusCards>()
            .transformLatest {

                flow {
                    val cachedBonudCards = cachedBonusCardsRepository.getUserBonusCards()
                    // Cards are emitted even when null or empty, before any auth check.
                    emit(CardHomeStore.Effect.Barcode.CachedBonusCardsFetched(cachedBonudCards))

                    // Only the first state value is read, so later state changes do not re-run the
                    // check.
                    val state = states.first()
                    val isAuthorized = state.isAuthorized
                    val forceAuthWasStart = state.forceAuthWasStart
                    val showAuth = arguments.needToShowAuth

                    // Authorized users get just the cards effect.
                    if (isAuthorized) return@flow

                    // Unauthorized user without cached cards is sent to auth once
                    if (cachedBonudCards.isNullOrEmpty() &&
                        forceAuthWasStart.not() &&
                        showAuth &&
                        omloyDeeplinkRepository.extractDeeplink() == null
                    ) {
                        emit(CardHomeStore.Effect.Navigation.Auth(true))
                    }
                }.also { emitAll(it) }
            }
    }
}
