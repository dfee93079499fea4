/*
 * Turns resumed-lifecycle actions into bonus-card requests, using the time-interval repository as
 * the gate; the state flow is never read.
 */
package com.lansatec.cardnumberone.middleware.fullscreenbarcode

import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore.Effect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Being a two-flow function type, it is invoked like a lambda with actions first, state second.
 */
class ScreenResumeMiddleware(
    private val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository
) : (Flow<Any>, Flow<Any>) -> Flow<Effect.GetBonusCards> {

    // On resume, requests bonus cards when a fetch is allowed or none are active yet
    override fun invoke(
        actions: Flow<Any>,
        state: Flow<Any>
    ): Flow<Effect.GetBonusCards> = actions.filterIsInstance<Effect.Lifecycle.Resumed>()
        .filter {
            // Both checks run again on every Resumed action, and the null check runs only when
            // fetching is not allowed.
            bonusCardsTimeIntervalRepository.canFetchBonusCards() ||
                    bonusCardsTimeIntervalRepository.getActiveBonusCards() == null
        }.map {
            // Each Resumed action that passes yields one request.
            Effect.GetBonusCards
        }
}
