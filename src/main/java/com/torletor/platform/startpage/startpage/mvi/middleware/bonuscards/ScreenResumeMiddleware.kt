/*
 * Converts cached bonus-card requests into remote bonus-card effects, only for authorized users.
 * Each Cached.Get action is checked against one state snapshot, dropped if unauthorized, then
 * mapped by a repository flag to either an Update carrying the active cards or a GetCards request.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards

import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ScreenResumeMiddleware(

    private val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository,

    ) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(
        actions: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> {

        return actions.filterIsInstance<StartPageEffect.BonusCard.Cached.Get>()
            // Only pass cached-card requests through while the user is authorized
            .filter {
                // first() suspends until the state flow emits, then reads a single snapshot for
                // this action.
                val currentState = states.first()

                when {
                    currentState.isAuthorized -> true
                    else -> false
                }
            }
            .map {
                // The flag chooses the branch; updateFromFullscreenSetValue runs before the active
                // cards are read.
                if (bonusCardsTimeIntervalRepository.wasUpdateFromFullscreen()) {
                    bonusCardsTimeIntervalRepository.updateFromFullscreenSetValue()
                    StartPageEffect.BonusCard.Remote.Update(bonusCardsTimeIntervalRepository.getActiveBonusCards())
                } else {
                    // Otherwise emit a GetCards request with both arguments false.
                    StartPageEffect.BonusCard.Remote.GetCards(false, false)
                }

            }
    }
}
