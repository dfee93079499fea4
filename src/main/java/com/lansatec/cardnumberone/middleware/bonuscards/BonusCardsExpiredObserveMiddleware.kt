/*
 * Asks the store to fetch bonus cards again each time the repository reports an expiry, but only
 * while the state is both authorized and visible.
 */
package com.lansatec.cardnumberone.middleware.bonuscards

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class BonusCardsExpiredObserveMiddleware(
    private val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {

    /**
     * Each expiry collects the first states value once per check, and an unauthorized state skips
     * the visibility check.
     */
    override fun invoke(
        effects: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> = bonusCardsTimeIntervalRepository.bonusCardsExpiredFlow()
        .filter { if (!states.first().isAuthorized) false else states.first().isVisible }
        .mapLatest {
            CardHomeStore.Effect.Barcode.GetBonusCards(false)
        }
}
