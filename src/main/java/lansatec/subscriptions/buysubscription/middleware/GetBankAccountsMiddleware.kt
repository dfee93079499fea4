/*
 * Turns each request for bank accounts into a result effect by calling the LentaPay repository and
 * keeping only subscriptions whose status is Activated. The class acts as a function from the
 * effect and state flows to a flow of new effects, and it never reads the state flow. On a network
 * error it first shows a global snackbar, with text built by the injected formatter, and then
 * emits the failure effect.
 */
package lansatec.subscriptions.buysubscription.middleware

import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.entity.SubscriptionsList
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

/**
 * Loads the activated bank account subscriptions on [BuySubscriptionEffect.BankAccounts.GetBankAccounts];
 * on failure shows an error snackbar and emits [BuySubscriptionEffect.BankAccounts.BankAccountsFailed].
 */
class GetBankAccountsMiddleware(
    private val lentaPayRepository: LentaPayRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseNetworkError) -> String,
) : (Flow<BuySubscriptionEffect>, Flow<BuySubscriptionState>) -> Flow<BuySubscriptionEffect> {

    /**
     * mapLatest cancels a fetch that is still running when a newer GetBankAccounts arrives, so two
     * quick requests produce only one result effect.
     */
    override fun invoke(
        effects: Flow<BuySubscriptionEffect>,
        state: Flow<BuySubscriptionState>
    ): Flow<BuySubscriptionEffect> =
        effects
            .filterIsInstance<BuySubscriptionEffect.BankAccounts.GetBankAccounts>()
            .mapLatest {
                // This when has no else branch, so Success and Error cover every result. An empty
                // list, or one with no activated entries, still yields BankAccountsFetched with an
                // empty list.
                when (val result = lentaPayRepository.getLentaPaySubscriptions()) {
                    is NetworkResult.Success -> BuySubscriptionEffect.BankAccounts
                        .BankAccountsFetched(
                            bankAccounts = result.data.subscriptionList
                                .filter { it.status == SubscriptionsList.Subscription.Status.Activated }
                        )
                    is NetworkResult.Error -> {
                        // The snackbar is a side effect that runs inside the mapping, before the
                        // failure effect goes downstream.
                        globalSnackbarNotificator.showSnackbar(
                            SubscriptionsGlobalSnackbar.BuySubscriptionError(
                                snackbarErrorText(result.error)
                            ),
                            null
                        )
                        // The failure effect carries the same error object that produced the
                        // snackbar text.
                        BuySubscriptionEffect.BankAccounts.BankAccountsFailed(error = result.error)
                    }
                }
            }
}
