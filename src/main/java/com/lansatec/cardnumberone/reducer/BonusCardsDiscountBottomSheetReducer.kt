package com.lansatec.cardnumberone.reducer

import com.lansatec.cardnumberone.CardHomeStore

object BonusCardsDiscountBottomSheetReducer : (CardHomeStore.Effect.BonusCardsDiscountBottomSheet, CardHomeStore.State) -> CardHomeStore.State {
	override fun invoke(eff: CardHomeStore.Effect.BonusCardsDiscountBottomSheet, oldState: CardHomeStore.State): CardHomeStore.State {
		// Despite its name, this holds bonusCardsDiscountBottomSheetState, not the bar club state.
		val barClubBottomSheetState = oldState.bonusCardsDiscountBottomSheetState
		// Effects not matched below return oldState unchanged.
		return when (eff) {
			CardHomeStore.Effect.BonusCardsDiscountBottomSheet.Show -> {
				oldState.copy(
					bonusCardsDiscountBottomSheetState = barClubBottomSheetState.copy(
						isShow = true,
					),
				)
			}
			
			CardHomeStore.Effect.BonusCardsDiscountBottomSheet.Hide -> {
				oldState.copy(
					bonusCardsDiscountBottomSheetState = barClubBottomSheetState.copy(
						isShow = false,
					),
				)
			}
			
			// Raises a flag to show the copy confirmation. Nothing in this reducer lowers it.
			CardHomeStore.Effect.BonusCardsDiscountBottomSheet.CopyPromoCodeSuccess -> {
				oldState.copy(
					bonusCardsDiscountBottomSheetState = barClubBottomSheetState.copy(
						promoCodeWasCopied = true,
					),
				)
			}
			
			else -> oldState
		}
	}
}
