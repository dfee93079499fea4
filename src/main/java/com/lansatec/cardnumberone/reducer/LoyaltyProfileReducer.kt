/*
 * Applies each loyalty-profile effect to the home-card state by returning a copy of it. GetLoyalty
 * starts a load and clears isLoyaltyFetched. LoyaltyFetched and LoyaltyFailed both set
 * isLoyaltyFetched, and they set or clear the top-level error and deeplink to match the outcome.
 * LoyaltyRegistrationCompleted changes only the snackbar flag.
 */
package com.lansatec.cardnumberone.reducer

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.substates.AchievementsState
import com.lansatec.cardnumberone.substates.LoyaltyProfileState
import com.torletor.platform.entity.cardnumberone.LoyaltyProfile

/**
 * Stateless reducer written as a function of the effect and the current state.
 */
internal object LoyaltyProfileReducer :
  (CardHomeStore.Effect.ProfileLoyalty, CardHomeStore.State) -> CardHomeStore.State? {

  override fun invoke(
    effect: CardHomeStore.Effect.ProfileLoyalty,
    state: CardHomeStore.State
  ): CardHomeStore.State? = state.run {
    // These locals hold the values from before the effect, so on failure isAllFetched reads the
    // flags before isLoyaltyFetched is set to true.
    val fetchedResults = fetchedResults
    val loyaltyProfileState = loyaltyProfileState
    val deeplink = deeplink
    // On GetLoyalty, isLoading is true only when neither bonuses nor stamps are held yet, so a
    // refresh over cached data keeps showing that data; isSwipedHand and the indication flags come
    // from the effect.
    when (effect) {
      is CardHomeStore.Effect.ProfileLoyalty.LoyaltyFailed -> copy(
        loyaltyProfileState = loyaltyProfileState.copy(
          isLoading = fetchedResults.isAllFetched(),
          isCommonLoading = false,
          needIndication = false,
          isSwipedHand = false,
          bonuses = loyaltyProfileState.bonuses,
          stamps = loyaltyProfileState.stamps,
          snackbarError = effect.error,
          requestWasError = true
        ),
        fetchedResults = fetchedResults.copy(
          isLoyaltyFetched = true
        ),
        error = effect.error,
        // Only the birthday coupon deeplink survives a loyalty failure
        deeplink = if (deeplink == "bdcoupon") deeplink else null
      )

      is CardHomeStore.Effect.ProfileLoyalty.LoyaltyFetched -> copy(
        achievementsState = achievementsState.copy(
          isNewLoyaltyProgramMember = effect.loyaltyParams?.isNewLoyaltyProgramMember ?: false
        ),
        loyaltyProfileState = loyaltyProfileState.copy(
          isLoading = false,
          isCommonLoading = false,
          needIndication = false,
          bonuses = effect.bonuses,
          stamps = effect.stamps,
          loyaltyParams = effect.loyaltyParams,
          personalData = effect.personalData,
          snackbarError = null,
          requestWasError = false,
          isSwipedHand = loyaltyProfileState.isSwipedHand
        ),
        fetchedResults = fetchedResults.copy(isLoyaltyFetched = true),
        error = null,
        deeplink = if (effect.droppedDeeplink.isNotEmpty()) {
          // A non-empty droppedDeeplink replaces the pending deeplink and is kept separately in
          // droppedDeeplink below.
          null
        } else {
          deeplink
        },
        droppedDeeplink = effect.droppedDeeplink,
      )

      is CardHomeStore.Effect.ProfileLoyalty.GetLoyalty -> copy(
        loyaltyProfileState = loyaltyProfileState.copy(
          isLoading = (
            loyaltyProfileState.bonuses ==
              null && loyaltyProfileState.stamps == null
            ),
          isCommonLoading = effect.isCommonLoading,
          needIndication = effect.needIndication,
          isSwipedHand = effect.isSwipedHand,
          bonuses = loyaltyProfileState.bonuses,
          stamps = loyaltyProfileState.stamps,
          snackbarError = null,
        ),
        fetchedResults = fetchedResults.copy(isLoyaltyFetched = false),
      )

      // Leaves the fetch flags and errors as they are.
      CardHomeStore.Effect.ProfileLoyalty.LoyaltyRegistrationCompleted -> copy(
        loyaltyProfileState = loyaltyProfileState.copy(
          showCompleteRegistrationSnackbar = true
        )
      )
    }
  }
}
