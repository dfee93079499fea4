/*
 * Folds the subscription-loading effects into the screen state. Load raises the loading flag,
 * Fetched installs a full list and clears the error, Updated swaps only the entries, and Failure
 * records the error. Each branch returns a new state built from data-class copies, and fields the
 * branch does not name keep their old values.
 */
package com.torletor.platform.lentapay.payment.types.mvi.reducer.lentapaytab

import com.torletor.platform.lentapay.entity.SubscriptionsList
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayTabState

internal object FetchSubscriptionsReducer :
    (LentaPayTabEffect.Subscriptions, LentaPayPaymentTypesState) -> LentaPayPaymentTypesState {
    override fun invoke(
        effect: LentaPayTabEffect.Subscriptions,
        state: LentaPayPaymentTypesState,
    ): LentaPayPaymentTypesState {
        // with makes the current tab state the receiver, so bare copy, createSubscriptionState and
        // subscriptions below refer to the old tab state, while state.copy rebuilds the outer
        // screen state.
        return with(state.lentaPayState) {
            when (effect) {
                is LentaPayTabEffect.Subscriptions.Fetched -> {
                    // A full fetch ends both the list loading and any creation progress but keeps
                    // the creation id. It takes the confirm toggle from the fetched isConfirm
                    // while preserving an in-flight confirm change, and it marks the tab as
                    // initialised.
                    state.copy(
                        lentaPayState =
                            copy(
                                isLoading = false,
                                subscriptions = effect.subscriptionsList,
                                isSuccessInit = true,
                                createSubscriptionState = LentaPayTabState.CreateSubscriptionState(
                                    id = createSubscriptionState.id,
                                    isProcessLoading = false
                                ),
                                changePaymentConfirmState = LentaPayTabState.ChangePaymentConfirmState(
                                    isActive = effect.subscriptionsList.isConfirm,
                                    isProcessLoading = changePaymentConfirmState.isProcessLoading
                                ),
                                error = null,
                            ),
                    )
                }

                is LentaPayTabEffect.Subscriptions.Updated -> {
                    // Updated leaves isLoading, error and isSuccessInit as they were; besides the
                    // entries, only the creation progress flag is reset.
                    state.copy(
                        lentaPayState =
                            copy(
                                createSubscriptionState = LentaPayTabState.CreateSubscriptionState(
                                    id = createSubscriptionState.id,
                                    isProcessLoading = false
                                ),
                                // Replaces only the subscription list, keeping the rest of the current data
                                subscriptions = SubscriptionsList(
                                    subscriptions.isConfirm,
                                    effect.subscriptions,
                                    subscriptions.onboardingText,
                                    subscriptions.benefitsList
                                )
                            )
                    )
                }

                is LentaPayTabEffect.Subscriptions.Failure -> {
                    // On failure the previously loaded subscriptions stay in place, so old data
                    // remains available next to the error.
                    state.copy(
                        lentaPayState = copy(
                            error = effect.error,
                            isLoading = false
                        )
                    )
                }

                is LentaPayTabEffect.Subscriptions.Load -> {
                    // Load keeps any earlier error and data; in this reducer the error is cleared
                    // only when Fetched arrives.
                    state.copy(lentaPayState = copy(isLoading = true))
                }
            }
        }
    }
}
