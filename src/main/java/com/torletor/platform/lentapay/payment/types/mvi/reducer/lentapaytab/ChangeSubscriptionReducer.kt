/*
 * Reduces the change-subscription request into lentaPayState. Start raises the tab-wide
 * isProcessLoading flag, and both Success and Error lower it and hide the change-subscription
 * dialog. Success also replaces the subscription list, clears any error and derives the
 * confirmation setting from that list. Error keeps the old list and stores the error.
 */
package com.torletor.platform.lentapay.payment.types.mvi.reducer.lentapaytab

import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayTabState

object ChangeSubscriptionReducer : (LentaPayTabEffect.ChangeSubscription,
    LentaPayPaymentTypesState) -> LentaPayPaymentTypesState {
    override fun invoke(effect: LentaPayTabEffect.ChangeSubscription,
                        state: LentaPayPaymentTypesState):
        LentaPayPaymentTypesState {
        val lentaPayState = state.lentaPayState
        return when (effect) {
            is LentaPayTabEffect.ChangeSubscription.Start -> {
                // This is the tab-level loading flag, separate from the one inside
                // changePaymentConfirmState.
                val lentaPayTabState = lentaPayState.copy(
                    isProcessLoading = true
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
            is LentaPayTabEffect.ChangeSubscription.Success -> {
                val subscriptionsList = effect.subscriptionsList
                val lentaPayTabState = lentaPayState.copy(
                    isProcessLoading = false,
                    subscriptions = subscriptionsList,
                    changePaymentConfirmState = LentaPayTabState.ChangePaymentConfirmState(
                        isActive = subscriptionsList.isConfirm,
                        isProcessLoading = lentaPayState.changePaymentConfirmState.isProcessLoading),
                    changeSubscriptionDialogState = lentaPayState.changeSubscriptionDialogState.copy(isShow = false),
                    error = null
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
            is LentaPayTabEffect.ChangeSubscription.Error -> {
                val error = effect.error
                // The dialog is hidden on failure as well as on success; subscriptions and
                // changePaymentConfirmState are left untouched.
                val lentaPayTabState = lentaPayState.copy(
                    isProcessLoading = false,
                    changeSubscriptionDialogState = lentaPayState.changeSubscriptionDialogState.copy(isShow = false),
                    error = error
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
        }
    }
}
