/*
 * Turns each expiry signal from the bonus-card time-interval repository into a remote GetCards
 * effect, but only while the latest state is authorized and its lifecycle is resumed; the incoming
 * actions flow is not used.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards

import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class BonusCardsExpiredObserveMiddleware(
    private val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(
        actions: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect.BonusCard.Remote.GetCards> = bonusCardsTimeIntervalRepository
        .bonusCardsExpiredFlow()
        .filter { states.first().isAuthorized }
        .filter {
            // Each expiry event reads the current state with first(), so the check reflects that
            // moment; an event arriving while paused or unauthorized is dropped, not deferred.
            val currentLifecycleState = states.first().lifecycleState
            currentLifecycleState.isResumed
        }
        .mapLatest {
            StartPageEffect.BonusCard.Remote.GetCards(false, false)
        }

}
