/*
 * Maps discount bottom sheet effects onto its substate: Show and Hide set isShow, and
 * CopyPromoCodeSuccess sets promoCodeWasCopied.
 */
package com.lansatec.cardnumberone.reducer

import com.lansatec.cardnumberone.CardHomeStore

object BonusCardsDiscountBottomSheetReducer : (CardHomeStore.Effect.BonusCardsDiscountBottomSheet, CardHomeStore.State) -> CardHomeStore.State {
	override fun invoke(eff: CardHomeStore.Effect.BonusCardsDiscountBottomSheet, oldState: CardHomeStore.State): CardHomeStore.State {
		val sheetState = oldState.bonusCardsDiscountBottomSheetState
		// Any other effect subtype falls to the else branch and returns the old state unchanged.
		// promoCodeWasCopied is never cleared here, not even by Hide.
		return when (eff) {
			CardHomeStore.Effect.BonusCardsDiscountBottomSheet.Show -> {
				oldState.copy(
					bonusCardsDiscountBottomSheetState = sheetState.copy(
						isShow = true,
					),
				)
			}
			
			CardHomeStore.Effect.BonusCardsDiscountBottomSheet.Hide -> {
				oldState.copy(
					bonusCardsDiscountBottomSheetState = sheetState.copy(
						isShow = false,
					),
				)
			}
			
			CardHomeStore.Effect.BonusCardsDiscountBottomSheet.CopyPromoCodeSuccess -> {
				oldState.copy(
					bonusCardsDiscountBottomSheetState = sheetState.copy(
						promoCodeWasCopied = true,
					),
				)
			}
			
			else -> oldState
		}
	}
}
