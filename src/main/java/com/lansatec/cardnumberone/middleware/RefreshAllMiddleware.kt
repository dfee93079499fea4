/*
 * Expands each RefreshAll effect into the separate load effects for the card home screen.
 * transformLatest cancels an unfinished expansion when a newer RefreshAll arrives. The refresh
 * type and the loyalty toggle decide which effects are emitted.
 */
package com.lansatec.cardnumberone.middleware

import com.lansatec.cardnumberone.CardHomeStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class RefreshAllMiddleware : (
    Flow<CardHomeStore.Effect>,
    Flow<CardHomeStore.State>
) -> Flow<CardHomeStore.Effect> {
    /**
     * states.first() takes one state snapshot per request, so later state changes do not affect
     * that expansion.
     */
    override operator fun invoke(
        effects: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> =
        effects.filterIsInstance<CardHomeStore.Effect.RefreshAll>()
            .transformLatest { action ->
                val state = states.first()
                val supportsLoyalty = state.toggles.supportsLentaLoyaltyProgram
                val isCreated = action.refreshType == CardHomeStore.State.RefreshType
                    .IS_AFTER_CREATED_LOYALTY_CARD
                emit(CardHomeStore.Effect.Barcode.GetBonusCards(isCreated = isCreated))
                if (supportsLoyalty) {
                    emit(CardHomeStore.Effect.Subscriptions.GetSubscriptions)
                }
                emit(
                    CardHomeStore.Effect.ProfileLoyalty.GetLoyalty(
                        needIndication = false,
                        isCommonLoading = false,
                        isSwipedHand = action.refreshType == CardHomeStore.State.RefreshType.IS_HAND_ACTION
                    )
                )
                // Example: an IS_AFTER_ENVIRONMENT_CHANGE refresh emits bonus cards, subscriptions
                // if loyalty is supported, and loyalty, but no Places.Refresh.
                if (action.refreshType != CardHomeStore.State.RefreshType.IS_AFTER_ENVIRONMENT_CHANGE) {
                    emit(CardHomeStore.Effect.Places.Refresh)
                }
            }
}
