/*
 * Drives the create-subscription sub-state of lentaPayState through Start, Success, Error and
 * Canceled. The sub-state pairs an id with an isProcessLoading flag. Start only raises the flag,
 * Success stores the id from the effect, and Error and Canceled reset the id to null.
 * DeliveryReducer and DeleteSubscriptionReducer also overwrite this sub-state, so the latest
 * effect from any of them decides its value.
 */
package com.torletor.platform.lentapay.payment.types.mvi.reducer.lentapaytab

import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayTabState

object CreateSubscriptionReducer :
    (LentaPayTabEffect.CreateSubscription, LentaPayPaymentTypesState) -> LentaPayPaymentTypesState {
    override fun invoke(
        effect: LentaPayTabEffect.CreateSubscription,
        state: LentaPayPaymentTypesState
    ): LentaPayPaymentTypesState {
        val lentaPayState = state.lentaPayState
        return when (effect) {
            is LentaPayTabEffect.CreateSubscription.Error -> {
                val lentaPayTabState = lentaPayState.copy(
                    createSubscriptionState = LentaPayTabState.CreateSubscriptionState(
                        id = null,
                        isProcessLoading = false
                    ),
                    error = effect.error
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
            // Start and Canceled are matched by equality rather than by type, and neither carries
            // data that is read here.
            LentaPayTabEffect.CreateSubscription.Start -> {
                // The existing id is carried over, so an id set earlier by
                // SubscriptionInitProgressFetched stays visible while the request runs. Start does
                // not clear error.
                val subscriptionProgress = lentaPayState.createSubscriptionState.id
                val lentaPayTabState = lentaPayState.copy(
                    createSubscriptionState = LentaPayTabState.CreateSubscriptionState(
                        id = subscriptionProgress,
                        isProcessLoading = true
                    )
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
            is LentaPayTabEffect.CreateSubscription.Success -> {
                // Example: state (id = null, loading) and Success(id = X) give (X, not loading); a
                // later Canceled gives (null, not loading).
                val subscriptionProgress = effect.id
                val lentaPayTabState = lentaPayState.copy(
                    createSubscriptionState = LentaPayTabState.CreateSubscriptionState(
                        id = subscriptionProgress,
                        isProcessLoading = false
                    )
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
            LentaPayTabEffect.CreateSubscription.Canceled -> {
                val currentSubscriptionProgress = null
                val lentaPayTabState = lentaPayState.copy(
                    createSubscriptionState = LentaPayTabState.CreateSubscriptionState(
                        id = currentSubscriptionProgress,
                        isProcessLoading = false
                    )
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
        }
    }
}
