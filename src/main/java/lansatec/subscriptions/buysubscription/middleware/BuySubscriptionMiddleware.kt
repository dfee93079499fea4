/*
 * Performs the subscription purchase when the buy effect arrives and converts the outcome into the
 * next effect. Only BuySubscription effects pass the filter; for each, the current state supplies
 * the content guid, status and payment settings for the activation request. On success it records
 * analytics, notifies the optional status runtime, clears the optional user-subscriptions cache
 * and picks the follow-up effect; on failure it shows a snackbar and emits BuySubscriptionFailed,
 * which the analytics middleware reports as a purchase error.
 */
package lansatec.subscriptions.buysubscription.middleware

import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.buysubscription.BuySubscriptionAnalytics
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.entry.SubscriptionEntrySubscriptionsCache
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class BuySubscriptionMiddleware(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val buySubscriptionAnalytics: BuySubscriptionAnalytics,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseNetworkError) -> String,
    private val subscriptionStatusRuntime: SubscriptionStatusRuntime?,
    private val subscriptionEntrySubscriptionsCache: SubscriptionEntrySubscriptionsCache?
) : (
        Flow<BuySubscriptionEffect>,
        Flow<BuySubscriptionState>
) -> Flow<BuySubscriptionEffect> {
    override fun invoke(
        actions: Flow<BuySubscriptionEffect>,
        states: Flow<BuySubscriptionState>
    ): Flow<BuySubscriptionEffect> {
        return actions
            .filterIsInstance<BuySubscriptionEffect.BuySubscription>()
            .mapLatest {
                val state = states.first()
                val selectedAccountId = state.selectedAccountId
                // the first two subscription statuses are sent as true, all others as null
                val statusFlag: Boolean? = when (state.subscription.status.ordinal) {
                    0, 1 -> true
                    else -> null
                }

                val activateUserSubscriptionResult = subscriptionsRepository.activateUserSubscription(
                    guid = state.contentGuid,
                    debug = statusFlag,
                    sbpBindingId = if (!state.expSubscriptionsPaymentService) {
                        null
                    } else {
                        state.selectedPaymentServiceBindingId
                    }
                )
                when (activateUserSubscriptionResult) {
                    is NetworkResult.Success -> {
                        buySubscriptionAnalytics.purchaseSubscriptionSuccess()
                        subscriptionStatusRuntime?.onPurchaseSucceeded()
                        // Set to null after a successful purchase so the cache no longer holds the
                        // list from before it.
                        subscriptionEntrySubscriptionsCache?.subscriptionsUser = null
                        // With the payment-service flag off and the literal LENTA_PAY_INDEX
                        // selected, the flow continues to bank-account creation instead of
                        // exiting; for example, the flag on with the same id gives Exit.
                        if (!state.expSubscriptionsPaymentService && selectedAccountId == "LENTA_PAY_INDEX") {
                            BuySubscriptionEffect.BankAccounts.CreateBankAccount
                        } else {
                            BuySubscriptionEffect.Navigation.Exit
                        }
                    }

                    is NetworkResult.Error -> {
                        val error = activateUserSubscriptionResult.error
                        globalSnackbarNotificator.showSnackbar(
                            SubscriptionsGlobalSnackbar.BuySubscriptionError(
                                snackbarErrorText(error)
                            )
                        )
                        BuySubscriptionEffect.BuySubscriptionFailed(error)
                    }
                }
            }
    }
}
