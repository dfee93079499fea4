/*
 * Reduces delivery-tab effects into LentaPayPaymentTypesState. Payment effects go to the shared
 * PaymentReducer, which only receives and returns deliveryState. A fetched subscription id is
 * written into the create-subscription sub-state of lentaPayState.
 */
package com.torletor.platform.lentapay.payment.types.mvi.reducer.deliverytab

import com.torletor.platform.cart.android.payment.reducer.PaymentReducer
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayTabState

internal class DeliveryReducer : (DeliveryTabEffect, LentaPayPaymentTypesState) -> LentaPayPaymentTypesState {

    private val paymentReducer: PaymentReducer = PaymentReducer

    override fun invoke(effect: DeliveryTabEffect, state: LentaPayPaymentTypesState): LentaPayPaymentTypesState {
        // This when has no else branch, so a new DeliveryTabEffect subtype fails to compile until
        // it is handled here.
        return when (effect) {
            is DeliveryTabEffect.DeliveryEffect -> {
                val deliveryPaymentEffect = effect.paymentEffect
                val deliveryState = state.deliveryState
                // Only deliveryState is replaced; lentaPayState and the other fields pass through
                // copy unchanged.
                val newDeliveryState = paymentReducer(deliveryPaymentEffect, deliveryState)
                state.copy(
                    deliveryState = newDeliveryState
                )
            }
            is DeliveryTabEffect.BindingTaldaVel -> {
                // BindingTaldaVel and BindingSPaySdk make no change to state here.
                state
            }
            is DeliveryTabEffect.SubscriptionInitProgressFetched -> {
                val lentaPayState = state.lentaPayState
                val subscriptionProgress = effect.subscriptionId
                // The whole CreateSubscriptionState is rebuilt, which ends a pending Start from
                // CreateSubscriptionReducer: id becomes effect.subscriptionId and isProcessLoading
                // becomes false. Both reducers write this sub-state, so whichever effect comes
                // later wins.
                val lentaPayTabState = lentaPayState.copy(
                    createSubscriptionState = LentaPayTabState.CreateSubscriptionState(id = subscriptionProgress,
                        isProcessLoading = false)
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
            is DeliveryTabEffect.BindingSPaySdk -> {
                state
            }
        }
    }
}
