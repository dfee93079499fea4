/*
 * Maps each lifecycle-resumed effect to a barcode effect, and skips resumes while the current
 * state is unauthorized. After an update from fullscreen, it emits the repository's active bonus
 * cards; any other resume asks for bonus cards again.
 */
package com.lansatec.cardnumberone.middleware.bonuscards

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ScreenResumeMiddleware(
    private val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository
) : (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect.Barcode> {

    override fun invoke(
        effects: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect.Barcode> {
        return effects
            .filterIsInstance<CardHomeStore.Effect.Lifecycle.Resumed>()
            .filter { states.first().isAuthorized }
            .map {
                if (bonusCardsTimeIntervalRepository.wasUpdateFromFullscreen()) {
                    bonusCardsTimeIntervalRepository.updateFromFullscreenSetValue()
                    CardHomeStore.Effect.Barcode.UpdatedCardsFromFullscreen(
                        bonusCardsTimeIntervalRepository.getActiveBonusCards()
                    )
                } else {
                    // With no fullscreen update, a plain fetch request is emitted instead of the
                    // repository's stored cards.
                    CardHomeStore.Effect.Barcode.GetBonusCards()
                }
            }
    }
}
