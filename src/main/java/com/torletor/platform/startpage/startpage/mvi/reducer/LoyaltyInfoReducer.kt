/*
 * Applies loyalty-info effects to the page's loyaltyInfoState. A load request, a successful result
 * or an error each produce a copy of the old loyalty value, which is then written back into a copy
 * of the whole page state.
 */
package com.torletor.platform.startpage.startpage.mvi.reducer

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

object LoyaltyInfoReducer : (StartPageEffect.BonusCard.LoyaltyInfo, StartPageState) -> StartPageState {

    override fun invoke(effect: StartPageEffect.BonusCard.LoyaltyInfo, state: StartPageState): StartPageState {
        val oldLoyaltyInfoState = state.loyaltyInfoState
        return when (effect) {
            is StartPageEffect.BonusCard.LoyaltyInfo.GetInfo -> {
                // Starting a load raises isLoading and keeps the previous figures and the previous
                // error flag.
                oldLoyaltyInfoState.copy(
                    isLoading = true
                )
            }
            is StartPageEffect.BonusCard.LoyaltyInfo.Success -> {
                // Success overwrites every loyalty field from the effect and clears both the
                // loading and the error flags.
                oldLoyaltyInfoState.copy(
                    points = effect.points,
                    pointsExpirationDate = effect.pointsExpirationDate,
                    stamps = effect.stamps,
                    stampsExpirationDate = effect.stampsExpirationDate,
                    isNewLoyaltyProgramMember = effect.isNewLoyaltyProgramMember,
                    isUserPro = effect.isUserPro,
                    isBonusGameChoice = effect.isBonusGameChoice,
                    isLoading = false,
                    isFetchError = false,
                )
            }
            is StartPageEffect.BonusCard.LoyaltyInfo.Error -> {
                // An error keeps the last points and stamps, so earlier data remain in the state
                // alongside isFetchError.
                oldLoyaltyInfoState.copy(
                    isLoading = false,
                    isFetchError = true
                )
            }
        }.let { newLoyaltyInfoState ->
            state.copy(
                loyaltyInfoState = newLoyaltyInfoState
            )
        }
    }

}
