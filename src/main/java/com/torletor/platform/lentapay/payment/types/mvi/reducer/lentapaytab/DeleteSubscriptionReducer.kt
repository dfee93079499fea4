/*
 * Tracks the delete-subscription request in lentaPayState through its own isLoading flag. Start
 * sets the flag, Success and Error clear it, and Error also stores the error. Success additionally
 * resets the create-subscription sub-state to no id and not loading, so a later create flow starts
 * without a leftover id.
 */
package com.torletor.platform.lentapay.payment.types.mvi.reducer.lentapaytab

import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayTabState

object DeleteSubscriptionReducer : (LentaPayTabEffect.DeleteSubscription,
    LentaPayPaymentTypesState) -> LentaPayPaymentTypesState {
    override fun invoke(effect: LentaPayTabEffect.DeleteSubscription,
                        state: LentaPayPaymentTypesState):
        LentaPayPaymentTypesState {
        val lentaPayState = state.lentaPayState
        return when (effect) {
            is LentaPayTabEffect.DeleteSubscription.Error -> {
                // On Error createSubscriptionState is left as it was, so a failed delete keeps any
                // stored id.
                val lentaPayTabState = lentaPayState.copy(
                    deleteSubscriptionState = LentaPayTabState.DeleteSubscriptionState(
                        isLoading = false
                    ),
                    error = effect.error
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
            // Start leaves error untouched, and neither Start nor Success clears an error stored
            // earlier.
            LentaPayTabEffect.DeleteSubscription.Start -> {
                val lentaPayTabState = lentaPayState.copy(
                    deleteSubscriptionState = LentaPayTabState.DeleteSubscriptionState(
                        isLoading = true
                    )
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
            LentaPayTabEffect.DeleteSubscription.Success -> {
                val deleteSubscriptionState = LentaPayTabState.DeleteSubscriptionState(
                    isLoading = false
                )
                // The subscriptions list is not touched here; only the create and delete
                // sub-states change.
                val lentaPayTabState = lentaPayState.copy(
                    createSubscriptionState = LentaPayTabState.CreateSubscriptionState(
                        id = null, isProcessLoading = false
                    ),
                    deleteSubscriptionState = deleteSubscriptionState
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
        }
    }
}
