/*
 * Immutable state of the LentaPay tab: loading and dialog flags, lists of subscriptions and
 * benefits, nullable full-screen and snackbar errors, and the add-subscription control.
 */
package com.torletor.platform.lentapay.payment.types.viewstate

import kotlinx.collections.immutable.ImmutableList

data class LentaPayTabViewState(
    val isLoading: Boolean,
    val isProcessLoading: Boolean,
    val isAddSubscriptionProcessLoading: Boolean,
    val isShowLoadingShimmerVisible: Boolean,
    val isEmptyStateVisible: Boolean,
    val isFirstSubscriptionAdded: Boolean,
    val isChangeSubscriptionDialogVisible: Boolean,
    val isNotificationsAllowDialogVisible: Boolean,
    val paymentAcceptViewState: PaymentAcceptViewState,
    val subscriptions: ImmutableList<SubscriptionListItem>,
    val onboardingText: String,
    val benefitsList: ImmutableList<Benefit>,
    val fullscreenError: FullScreenErrorViewState?,
    val snackbarErrorMessage: String?,
    val newSubscription: NewSubscription,
    val isDeletionInProgress: Boolean,
    val allSubscriptionsDeactivated: Boolean,
) {
    /**
     * Add-subscription control: whether it accepts clicks and which of three forms it takes.
     */
    data class NewSubscription(
        val isClickable: Boolean,
        val type: Type,
    ) {
        /**
         * Sealed, so a when over Type can cover all three cases without an else branch.
         */
        sealed interface Type {
            object ProgressIndicator : Type
            object Plus : Type
            data class Lock(val promptText: String) : Type
        }
    }
}
