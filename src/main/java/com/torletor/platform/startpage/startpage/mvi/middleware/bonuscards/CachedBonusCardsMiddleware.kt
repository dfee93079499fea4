/*
 * Answers each Cached.Get action by loading the user's bonus cards from the cached repository and
 * emitting them as a Cached.Fetched effect; other actions and the state flow are not used.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards

import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class CachedBonusCardsMiddleware(
    private val cachedBonusCardsRepository: CachedBonusCardsRepository
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(
        actions: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect.BonusCard.Cached> {
        return actions
            .filterIsInstance<StartPageEffect.BonusCard.Cached.Get>()
            .transformLatest {
                // The inner flow emits once, so each Get that is not superseded produces at most
                // one Fetched.
                emitAll(
                    flow {
                        emit(
                            StartPageEffect.BonusCard.Cached.Fetched(
                                cachedBonusCards = cachedBonusCardsRepository.getUserBonusCards()
                            )
                        )
                    }
                )
            }
    }
}
