/*
 * Turns each achievements effect into a new CardHomeStore.State by copying the achievements
 * substate and, for most effects, the isAchievementsFetched flag in fetchedResults.
 * StartAchievementsLoading sets that flag false, while AchievementsFetched, AchievementsFailed,
 * Idle and ProUserUpdate set it true, so those effects close a load. The when has no else branch,
 * so adding an effect subtype makes this reducer fail to compile until it gets its own branch.
 */
package com.lansatec.cardnumberone.reducer

import com.lansatec.cardnumberone.CardHomeStore

object AchievementsReducer : (CardHomeStore.Effect.Achievements, CardHomeStore.State) -> CardHomeStore.State {
	override fun invoke(eff: CardHomeStore.Effect.Achievements, oldState: CardHomeStore.State): CardHomeStore.State {
		val oldResults = oldState.fetchedResults
		val achievementsState = oldState.achievementsState
		
		return when (eff) {
			is CardHomeStore.Effect.Achievements.AchievementsFetched -> {
				// Stores the new list and resets every loading and error flag, so a success after
				// a failure leaves no stale error behind.
				oldState.copy(
					achievementsState = achievementsState.copy(
						isLoading = false,
						isCommonLoading = false,
						isErrorState = false,
						achievements = eff.achievements,
						error = null,
						requestWasError = false,
					),
					fetchedResults = oldResults.copy(
						isAchievementsFetched = true,
					),
				)
			}
			
			is CardHomeStore.Effect.Achievements.AchievementsFailed -> {
				// The error is shown only when nothing was loaded before and the user
				// is a member of the new loyalty program (or the membership is unknown)
				val isErrorVisible = achievementsState.achievements == null &&
					(oldState.loyaltyProfileState.loyaltyParams?.isNewLoyaltyProgramMember ?: true)
				// achievements is left as it was, so a list loaded earlier stays in place while
				// requestWasError records the failure. For example, with no list yet and
				// loyaltyParams null, the ?: true makes the error visible.
				oldState.copy(
					fetchedResults = oldResults.copy(
						isAchievementsFetched = true,
					),
					achievementsState = achievementsState.copy(
						isLoading = false,
						isCommonLoading = false,
						isErrorState = isErrorVisible,
						error = eff.error,
						requestWasError = true,
					),
				)
			}
			
			is CardHomeStore.Effect.Achievements.GetAchievements -> {
				// Only isCommonLoading changes; isLoading and the fetched flag are set by
				// StartAchievementsLoading.
				oldState.copy(
					achievementsState = achievementsState.copy(isCommonLoading = eff.isCommonLoading),
				)
			}
			
			CardHomeStore.Effect.Achievements.StartAchievementsLoading -> {
				// isLoading is true only when no list is held yet, so a reload with data shows no
				// full loader. isErrorState is not cleared here.
				oldState.copy(
					achievementsState = achievementsState.copy(
						isLoading = achievementsState.achievements == null,
						error = null,
					),
					fetchedResults = oldResults.copy(
						isAchievementsFetched = false,
					),
				)
			}
			
			// Ends loading and clears errors but keeps achievements and requestWasError as they
			// were.
			CardHomeStore.Effect.Achievements.Idle -> {
				oldState.copy(
					achievementsState = achievementsState.copy(
						isLoading = false,
						isCommonLoading = false,
						isErrorState = false,
						error = null,
					),
					fetchedResults = oldResults.copy(
						isAchievementsFetched = true,
					),
				)
			}
			
			is CardHomeStore.Effect.Achievements.ChangeVisibility -> {
				// Showing only clears isHide, while hiding also stops both loaders and drops the
				// error.
				if (eff.isVisible) {
					oldState.copy(
						achievementsState = achievementsState.copy(
							isHide = false,
						)
					)
				} else {
					oldState.copy(
						achievementsState = achievementsState.copy(
							isLoading = false,
							isCommonLoading = false,
							error = null,
							isHide = true,
						)
					)
				}
			}
			
			is CardHomeStore.Effect.Achievements.ProUserUpdate -> {
				// isHide follows isUserInBonusGame alone: isUserInBonusGame false gives isHide
				// true, whatever isProUser is.
				oldState.copy(
					achievementsState = achievementsState.copy(
						isHide = !eff.isUserInBonusGame,
						isProUser = eff.isProUser,
						isUserInBonusGame = eff.isUserInBonusGame,
					),
					fetchedResults = oldResults.copy(
						isAchievementsFetched = true,
					),
				)
			}
			
			// Nothing in this reducer sets this flag back to false.
			CardHomeStore.Effect.Achievements.ShowCashbackNotAvailableError -> {
				oldState.copy(
					achievementsState = achievementsState.copy(
						showCashbackNotAvailableError = true,
					),
				)
			}
		}
	}
}
