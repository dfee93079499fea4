/*
 * Turns each GetBonusCards effect into either a refreshed barcode or a failure effect. Per effect
 * it reads the current state once, fetches cards, and on success stores them in both repositories
 * before returning UpdateBarcode. mapLatest cancels a still-running fetch when a newer request
 * arrives.
 */
package com.lansatec.cardnumberone.middleware.fullscreenbarcode

import com.lansatec.cardnumberone.api.datasources.BonusCardsRepository
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository
import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeType
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore.Effect
import com.lansatec.cardnumberone.fullscreenbarcode.FullscreenBarcodeStore.State
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class GetBonusCardsMiddleware(
    private val bonusCardsRepository: BonusCardsRepository,
    private val cachedBonusCardsRepository: CachedBonusCardsRepository,
    private val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        effect: Flow<Effect>,
        state: Flow<State>,
    ): Flow<Effect> {
        return effect.filterIsInstance<Effect.GetBonusCards>().mapLatest {
            // Only the first emitted state is read, a snapshot taken at request time.
            val fullscreenBarcodeType = state.first().fullscreenBarcodeType
            val cardInfo = (fullscreenBarcodeType as FullscreenBarcodeType.CardOne)
            when (val result = bonusCardsRepository.getBonusCards()) {
                is NetworkResult.Success -> {
                    val cards = result.data
                    // The new code comes from the fetched card whose number equals the displayed
                    // card's number.
                    val newBardCode = cards.cards.first { it.number == cardInfo.cardNumber }
                    // Both stores are written before the effect is returned.
                    bonusCardsTimeIntervalRepository.updateBonusCards(cards, true)
                    cachedBonusCardsRepository.setUserBonusCards(cards.cards)

                    // Only the code changes (empty string when the card has none) and
                    // authorization is set, while codeType, cardNumber and isProCard carry over.
                    Effect.UpdateBarcode(
                        FullscreenBarcodeType.CardOne(
                            code = newBardCode.code ?: "",
                            codeType = cardInfo.codeType,
                            cardNumber = cardInfo.cardNumber,
                            isAuthorized = true,
                            isProCard = cardInfo.isProCard
                        )
                    )
                }

                is NetworkResult.Error -> {
                    // No repository is updated on error.
                    Effect.BonusCardsLoadingFailed(result.error)
                }
            }
        }
    }
}
