/*
 * Top-level reducer for the tab. It routes each tab effect either to a specialised reducer object
 * or, for the dialog-visibility effects, builds the new state inline. The when is used as an
 * expression without else, so it must cover every LentaPayTabEffect subtype, and a new subtype
 * needs a branch here before the code compiles.
 */
package com.torletor.platform.lentapay.payment.types.mvi.reducer.lentapaytab

import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayTabState

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
internal class LentaPayReducer : (LentaPayTabEffect, LentaPayPaymentTypesState) -> LentaPayPaymentTypesState {
    override fun invoke(
        effect: LentaPayTabEffect,
        state: LentaPayPaymentTypesState,
    ): LentaPayPaymentTypesState {
        // Read once so the inline dialog branches below all copy from the same snapshot.
        val lentaPayState = state.lentaPayState

        return when (effect) {
            is LentaPayTabEffect.ChangePaymentConfirm -> {
                // The explicit return leaves invoke at once; the result equals what the branch
                // value would give.
                return ChangePaymentConfirmReducer.invoke(effect, state)
            }

            // Matched by equality rather than is, so these effects are single instances without
            // data.
            LentaPayTabEffect.NotificationsAllowDialog.Hide -> {
                state.copy(
                    lentaPayState = lentaPayState.copy(
                        isNotificationAllowDialogVisible = false
                    )
                )
            }

            LentaPayTabEffect.NotificationsAllowDialog.Show -> {
                state.copy(
                    lentaPayState = lentaPayState.copy(
                        isNotificationAllowDialogVisible = true
                    )
                )
            }

            is LentaPayTabEffect.ChangeSubscriptionDialog.Show -> {
                // Showing replaces the whole dialog state and records which subscription the
                // dialog refers to.
                state.copy(
                    lentaPayState = lentaPayState.copy(
                        changeSubscriptionDialogState = LentaPayTabState.ChangeSubscriptionDialogState(
                            isShow = true,
                            subscriptionId = effect.subscriptionId
                        )
                    )
                )
            }

            LentaPayTabEffect.ChangeSubscriptionDialog.Hide -> {
                // Hiding flips only isShow and keeps the last subscriptionId; the next Show
                // overwrites it anyway.
                state.copy(
                    lentaPayState = lentaPayState.copy(
                        changeSubscriptionDialogState =
                        lentaPayState.changeSubscriptionDialogState
                            .copy(isShow = false)
                    )
                )
            }

            is LentaPayTabEffect.ChangeSubscription -> ChangeSubscriptionReducer.invoke(effect, state)
            is LentaPayTabEffect.Subscriptions -> FetchSubscriptionsReducer.invoke(effect, state)
            is LentaPayTabEffect.DeleteSubscription -> DeleteSubscriptionReducer.invoke(effect, state)
            is LentaPayTabEffect.CreateSubscription -> CreateSubscriptionReducer.invoke(effect, state)
        }
    }
}
