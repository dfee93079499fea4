package com.torletor.platform.startpage.startpage.mvi.reducer

import com.torletor.platform.startpage.startpage.mvi.BonusCardsState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

internal object BonusCardsReducer : (StartPageEffect.BonusCard, StartPageState) -> StartPageState {
    override fun invoke(effect: StartPageEffect.BonusCard, state: StartPageState): StartPageState =
        with(state.bonusCardsState) {
            // Positional copy arguments follow the BonusCardsState constructor order, so
            // reordering its fields silently changes which flags these branches reset.
            // Remote.Fetched rebuilds the whole state from the effect. Cached.Fetched replaces
            // only cachedBonusCards and keeps fetchedBonusCards. A null bonusCards in Update or
            // Remote.Fetched sets both to null. Any BonusCard effect not listed returns the
            // state unchanged.
            when (effect) {
                is StartPageEffect.BonusCard.Remote.GetCards -> state.copy(
                    bonusCardsState = copy(
                        isLoading = !effect.forceUpdate,
                        needIndication = effect.needIndication,
                    ),
                )
                is StartPageEffect.BonusCard.Remote.RequestInProgress -> state.copy(
                    bonusCardsState = copy(
                        requestInProgress = true,
                    ),
                )
                // Resets the first three flags, keeps the rest.
                is StartPageEffect.BonusCard.Remote.LoadReject -> state.copy(
                    bonusCardsState = copy(false, false, false),
                )
                is StartPageEffect.BonusCard.Remote.Update -> state.copy(
                    bonusCardsState = copy(
                        fetchedBonusCards = effect.bonusCards,
                        cachedBonusCards = effect.bonusCards?.cards,
                    ),
                )
                // Resets every flag, keeps the loaded cards.
                is StartPageEffect.BonusCard.Remote.Failed -> state.copy(
                    bonusCardsState = copy(false, false, false, false, fetchedBonusCards, cachedBonusCards, false),
                )
                is StartPageEffect.BonusCard.Remote.Fetched -> state.copy(
                    bonusCardsState = BonusCardsState(
                        false,
                        false,
                        false,
                        false,
                        effect.bonusCards,
                        effect.bonusCards?.cards,
                        false,
                    ),
                )
                is StartPageEffect.BonusCard.Cached.Fetched -> state.copy(
                    bonusCardsState = copy(
                        false,
                        false,
                        cachedBonusCards = effect.cachedBonusCards,
                    ),
                )
                else -> state
            }
        }
}
