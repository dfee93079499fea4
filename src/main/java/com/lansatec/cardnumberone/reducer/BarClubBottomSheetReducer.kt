/*
 * Maps bar club bottom sheet effects to copies of the sheet substate and two top-level fields.
 * JoinBarClub raises isJoinBarClubRetryButtonRequested and isLoading, and JoinBarClubSuccess or
 * JoinBarClubFailed lowers both. Success closes the sheet, while failure keeps it open and stores
 * the error.
 */
package com.lansatec.cardnumberone.reducer

import com.lansatec.cardnumberone.CardHomeStore

object BarClubBottomSheetReducer : (CardHomeStore.Effect.BarClubBottomSheet, CardHomeStore.State) -> CardHomeStore.State {
	override fun invoke(eff: CardHomeStore.Effect.BarClubBottomSheet, oldState: CardHomeStore.State): CardHomeStore.State {
		val barClubBottomSheetState = oldState.barClubBottomSheetState
		
		return when (eff) {
			CardHomeStore.Effect.BarClubBottomSheet.Hide -> {
				oldState.copy(
					barClubBottomSheetState = barClubBottomSheetState.copy(
						isShow = false,
					),
				)
			}
			
			CardHomeStore.Effect.BarClubBottomSheet.Show -> {
				// Only the top-level barClubError is cleared; an error stored in the sheet by
				// JoinBarClubFailed is kept.
				oldState.copy(
					barClubBottomSheetState = barClubBottomSheetState.copy(
						isShow = true,
					),
					barClubError = null,
				)
			}
			
			CardHomeStore.Effect.BarClubBottomSheet.JoinBarClub -> {
				oldState.copy(
					isJoinBarClubRetryButtonRequested = true,
					barClubBottomSheetState = barClubBottomSheetState.copy(
						isLoading = true,
					),
				)
			}
			
			CardHomeStore.Effect.BarClubBottomSheet.JoinBarClubSuccess -> {
				// needToShowJoinBarClubSuccess is set here and no branch of this reducer resets
				// it.
				oldState.copy(
					isJoinBarClubRetryButtonRequested = false,
					barClubBottomSheetState = barClubBottomSheetState.copy(
						isShow = false,
						isLoading = false,
						needToShowJoinBarClubSuccess = true,
					),
				)
			}
			
			is CardHomeStore.Effect.BarClubBottomSheet.JoinBarClubFailed -> {
				oldState.copy(
					isJoinBarClubRetryButtonRequested = false,
					barClubBottomSheetState = barClubBottomSheetState.copy(
						isLoading = false,
						error = eff.error,
					),
				)
			}
		}
	}
}
