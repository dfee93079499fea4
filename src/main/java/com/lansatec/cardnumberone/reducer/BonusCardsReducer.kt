/*
 * Reduces barcode effects into bonusCardsState, fetchedResults.isBarcodeFetched and the top-level
 * bonusCardsError and errorState. GetBonusCards starts a load, and BonusCardsFetched,
 * BonusCardsFailed, LoadReject or NotAuthorized set isBarcodeFetched true. When the
 * expCard1Datamatrix toggle is on, a failure drops fetchedBonusCards and passes savedBonusCards
 * through toCachedCardNumberCodes. internalError then carries that failure forward, so a later
 * UpdatedCardsFromFullscreen takes the same path until a successful fetch clears it.
 */
package com.lansatec.cardnumberone.reducer

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.substates.BonusCardsState
import com.torletor.platform.entity.cardnumberone.toCachedCardNumberCodes

object BonusCardsReducer : (CardHomeStore.Effect.Barcode, CardHomeStore.State) -> CardHomeStore.State {
	override fun invoke(eff: CardHomeStore.Effect.Barcode, oldState: CardHomeStore.State): CardHomeStore.State {
		val bonusCardsState = oldState.bonusCardsState
		val oldResults = oldState.fetchedResults
		// Compared with == true below, so a null toggle takes the same path as false.
		val expCard1Datamatrix = oldState.toggles.expCard1Datamatrix
		
		return when (eff) {
			CardHomeStore.Effect.Barcode.GetCachedBonusCards -> {
				// This effect changes nothing in state.
				oldState
			}
			
			is CardHomeStore.Effect.Barcode.CachedBonusCardsFetched -> {
				// Replaces only savedBonusCards; fetchedBonusCards and the loading flags stay as
				// they were.
				oldState.copy(
					bonusCardsState = bonusCardsState.copy(
						savedBonusCards = eff.savedBonusCards,
					),
				)
			}
			
			is CardHomeStore.Effect.Barcode.GetBonusCards -> {
				// Only externalError is cleared. internalError survives so
				// UpdatedCardsFromFullscreen can still see an earlier failure. A refresh leaves
				// isBarcodeFetched true, and any other request sets it false.
				oldState.copy(
					bonusCardsState = bonusCardsState.copy(
						isFirstTimeLoading = eff.needIndication,
						isLoading = true,
						errors = BonusCardsState.BonusCardsErrors(
							internalError = bonusCardsState.errors.internalError,
							externalError = null,
						),
					),
					fetchedResults = oldResults.copy(
						isBarcodeFetched = !eff.isRefreshing,
					),
				)
			}
			// Cleared again by BonusCardsFetched, LoadReject and BonusCardsFailed.
			CardHomeStore.Effect.Barcode.RequestIsProgress -> {
				oldState.copy(
					bonusCardsState = bonusCardsState.copy(
						requestIsProgress = true,
					),
				)
			}
			is CardHomeStore.Effect.Barcode.BonusCardsFetched -> {
				// Both card fields come from the same payload, so a null payload also clears
				// savedBonusCards. Resetting internalError here ends the failure path in
				// UpdatedCardsFromFullscreen.
				val updatedBonusCardsState = bonusCardsState.copy(
					isFirstTimeLoading = false,
					isLoading = false,
					requestIsProgress = false,
					fetchedBonusCards = eff.bonusCards,
					savedBonusCards = eff.bonusCards?.cards,
					errors = BonusCardsState.BonusCardsErrors(
						internalError = null,
						externalError = null,
					),
				)
				
				// badgeData takes the first badge, and null or empty badges give null.
				oldState.copy(
					bonusCardsState = updatedBonusCardsState,
					bonusCardsDiscountBottomSheetState = oldState.bonusCardsDiscountBottomSheetState.copy(
						badgeData = eff.bonusCards?.badges?.firstOrNull(),
					),
					bonusCardsError = null,
					fetchedResults = oldResults.copy(
						isBarcodeFetched = true,
					),
					errorState = null,
				)
			}
			
			is CardHomeStore.Effect.Barcode.UpdatedCardsFromFullscreen -> {
				// Example: toggle on after a BonusCardsFailed left internalError set gives
				// fetchedBonusCards null and converted saved cards. Toggle off or no error stores
				// the payload as it is.
				if (expCard1Datamatrix == true && bonusCardsState.errors.internalError != null) {
					oldState.copy(bonusCardsState = bonusCardsState.copy(
						fetchedBonusCards = null,
						savedBonusCards = eff.bonusCards?.cards.toCachedCardNumberCodes()
					))
				} else {
					oldState.copy(bonusCardsState = bonusCardsState.copy(
						fetchedBonusCards = eff.bonusCards,
						savedBonusCards = eff.bonusCards?.cards
					))
				}
			}
			
			// Ends loading without touching errors or card lists.
			CardHomeStore.Effect.Barcode.LoadReject -> {
				oldState.copy(
					bonusCardsState = bonusCardsState.copy(
						isLoading = false,
						requestIsProgress = false,
					),
					fetchedResults = oldResults.copy(
						isBarcodeFetched = true,
					)
				)
			}
			
			is CardHomeStore.Effect.Barcode.BonusCardsFailed -> {
				// isAllFetched() runs on the old fetchedResults, before this copy sets
				// isBarcodeFetched true, so this completion does not count in it. The same error
				// fills both error slots, bonusCardsError and errorState.
				oldState.copy(
					bonusCardsState = bonusCardsState.copy(
						isFirstTimeLoading = false,
						isLoading = oldState.fetchedResults.isAllFetched(),
						requestIsProgress = false,
						savedBonusCards = if (expCard1Datamatrix == true) {
							// With the toggle on, saved cards are converted and fetched cards are
							// dropped; with it off, both are kept.
							bonusCardsState.savedBonusCards.toCachedCardNumberCodes()
						} else {
							bonusCardsState.savedBonusCards
						},
						fetchedBonusCards = if (expCard1Datamatrix == true) {
							null
						} else {
							bonusCardsState.fetchedBonusCards
						},
						errors = bonusCardsState.errors.copy(
							internalError = eff.error,
							externalError = eff.error
						)
					),
					bonusCardsError = eff.error,
					fetchedResults = oldResults.copy(
						isBarcodeFetched = true,
					),
					errorState = eff.error
				)
			}
			
			// As in BonusCardsFailed, isAllFetched() reads the old results. Errors and cards are
			// left unchanged.
			CardHomeStore.Effect.Barcode.NotAuthorized -> {
				oldState.copy(
					bonusCardsState = bonusCardsState.copy(
						isLoading = oldState.fetchedResults.isAllFetched(),
					),
					fetchedResults = oldResults.copy(
						isBarcodeFetched = true,
					)
				)
			}
			// Nothing in this reducer resets this flag.
			CardHomeStore.Effect.Barcode.BadgeWasShown -> {
				oldState.copy(
					bonusCardsState = bonusCardsState.copy(
						badgeWasShown = true,
					),
				)
			}
		}
	}
}
