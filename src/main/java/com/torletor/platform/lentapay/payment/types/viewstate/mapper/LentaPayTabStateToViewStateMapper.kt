/*
 * Turns the LentaPay tab's domain state into its view state. One invoke call maps subscriptions to
 * list items, chooses between a full-screen error and snackbar text, picks the add-subscription
 * button mode, pulls a link out of each benefit description and fills the loading and visibility
 * flags. The change, creation, payment-confirm and deletion sub-states are only read.
 * getStateSubtitle and allSubscriptionsIsDeactivated are public helpers.
 */
package com.torletor.platform.lentapay.payment.types.viewstate.mapper

import android.content.Context
import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.BaseNetworkError
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.entity.SubscriptionsList.Subscription
import com.torletor.platform.lentapay.entity.SubscriptionsList.Subscription.Status
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayTabState
import com.torletor.platform.lentapay.payment.types.viewstate.Benefit
import com.torletor.platform.lentapay.payment.types.viewstate.FullScreenErrorViewState
import com.torletor.platform.lentapay.payment.types.viewstate.LentaPayTabViewState
import com.torletor.platform.lentapay.payment.types.viewstate.LentaPayTabViewState.NewSubscription
import com.torletor.platform.lentapay.payment.types.viewstate.LentaPayTabViewState.NewSubscription.Type
import com.torletor.platform.lentapay.payment.types.viewstate.PaymentAcceptViewState
import com.torletor.platform.lentapay.payment.types.viewstate.SubscriptionListItem
import kotlinx.collections.immutable.toImmutableList

internal class LentaPayTabStateToViewStateMapper(
    private val context: Context,
    private val errorMapper: ErrorTextFormatter
) : (LentaPayTabState) -> LentaPayTabViewState {

    /**
     * with(state) lets sub-states such as changePaymentConfirmState and deleteSubscriptionState be
     * read without the state prefix.
     */
    override fun invoke(state: LentaPayTabState): LentaPayTabViewState = with(state) {
        val changeDialog = changeSubscriptionDialogState
        val createDialog = createSubscriptionState

        val isSuccessInit = state.isSuccessInit
        val error: BaseNetworkError? = state.error

        val subscriptions = state.subscriptions.subscriptionList

        // A spinner shows only on the subscription whose id the change dialog targets, and only
        // while a process is running. A main subscription counts as selected only when it is also
        // Activated.
        val subscriptionsItems = subscriptions.map { subscription ->
            SubscriptionListItem(
                id = subscription.id,
                name = subscription.name,
                image = subscription.image,
                stateSubtitle = getStateSubtitle(context, subscription),
                isProcessLoading = subscription.id == changeDialog.subscriptionId && state.isProcessLoading,
                isEnabled = subscription.status == Status.Activated,
                isSelected = subscription.isMain && subscription.status == Status.Activated,
                isChangeMode = false,
                isDeactivated = subscription.status == Status.Deactivated
            )
        }.toImmutableList()

        // The full-screen error appears only when the initial load has not succeeded and an error
        // exists. After a successful init, errors go to the snackbar instead, so the two never
        // show together.
        val fullScreen = if (isSuccessInit.not() && error != null) {
            FullScreenErrorViewState(
                isLoading = isLoading,
                errorTitle = errorMapper.getFullscreenErrorTitle(error),
                errorSubtitle = errorMapper.getFullscreenErrorSubtitle(error)
            )
        } else {
            null
        }

        // takeIf is called on the state itself, so the snackbar text is null until init has
        // succeeded. The error passed to the formatter may still be null.
        val snackbarError = takeIf { isSuccessInit }?.let { errorMapper.getSnackbarErrorText(error) }

        // Branches are checked in order, so progress wins over both locks. Example: no creation is
        // running and no subscription has a bank payload, but a creation id is set, which gives
        // the waiting-for-bank lock.
        val newSubscriptionButtonState = when {
            createDialog.isProcessLoading -> Type.ProgressIndicator
            // Locked while any subscription still carries a bank payload
            subscriptions.any { !it.bankPayload.isNullOrEmpty() } -> {
                Type.Lock(context.getString(R.string.lp_lentapay_unlinked_account_exist))
            }
            createDialog.isProcessLoading.not() && createDialog.id !== null -> {
                Type.Lock(context.getString(R.string.lp_lentapay_waiting_for_bank_response))
            }
            else -> Type.Plus
        }

        // Only the plus mode is clickable; progress and either lock disable the button.
        val createSubscription = NewSubscription(
            isClickable = newSubscriptionButtonState == Type.Plus,
            type = newSubscriptionButtonState
        )

        // For a description like See <a class="x" href="/terms">terms</a>, the last group is
        // /terms. A description with no anchor gives null.
        val benefits = state.subscriptions.benefitsList.map { benefit ->
            Benefit(
                benefit.title,
                benefit.description,
                benefit.image,
                // href of the first link in the description, if any
                Regex("<a[^>]+href=\"(.*?)\"[^>]*>")
                    .findAll(benefit.description)
                    .map { it.groupValues.lastOrNull() }
                    .toList()
                    .firstOrNull()
            )
        }.toImmutableList()

        // The empty state needs no subscriptions and no pending creation id.
        // First-subscription-added needs a finished creation with an id while the list is empty or
        // fully deactivated.
        LentaPayTabViewState(
            isLoading = isLoading,
            isProcessLoading = isProcessLoading,
            isAddSubscriptionProcessLoading = createDialog.isProcessLoading,
            isShowLoadingShimmerVisible = isLoading && error == null,
            isEmptyStateVisible = subscriptions.isEmpty() && createDialog.id == null,
            isFirstSubscriptionAdded = createDialog.isProcessLoading.not() && createDialog.id !== null &&
                (subscriptions.isEmpty() || allSubscriptionsIsDeactivated(subscriptions)),
            isChangeSubscriptionDialogVisible = changeDialog.isShow,
            isNotificationsAllowDialogVisible = state.isNotificationAllowDialogVisible,
            paymentAcceptViewState = PaymentAcceptViewState(
                isChecked = changePaymentConfirmState.isActive,
                isEnabled = changePaymentConfirmState.isProcessLoading.not()
            ),
            subscriptions = subscriptionsItems,
            onboardingText = state.subscriptions.onboardingText,
            benefitsList = benefits,
            fullscreenError = fullScreen,
            snackbarErrorMessage = snackbarError,
            newSubscription = createSubscription,
            isDeletionInProgress = deleteSubscriptionState.isLoading,
            allSubscriptionsDeactivated = allSubscriptionsIsDeactivated(subscriptions),
        )
    }

    companion object {

        /**
         * The isNotEmpty guard is needed because all() is true on an empty list. So [] gives
         * false, [Deactivated, Deactivated] gives true and [Deactivated, Activated] gives false.
         */
        fun allSubscriptionsIsDeactivated(subscriptions: List<Subscription>): Boolean {
            return subscriptions.isNotEmpty() && subscriptions.all { it.status == Status.Deactivated }
        }
    }
}

/**
 * Gives the subtitle under a subscription. InProgress uses a fixed string. Deactivated prefers a
 * non-empty deactivation reason and falls back to a fixed string. Any other status gets none.
 */
fun getStateSubtitle(context: Context, subscription: Subscription): String? =
    when (subscription.status) {
        Status.InProgress -> context.getString(R.string.lp_lentapay_subscription_in_progress)
        Status.Deactivated -> subscription.deactivationReason
            ?.takeIf(String::isNotEmpty)
            ?: context.getString(R.string.lp_lentapay_subscription_deactivated)
        else -> null
    }
