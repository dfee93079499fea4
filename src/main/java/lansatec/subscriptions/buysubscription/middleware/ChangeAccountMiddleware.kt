/*
 * Handles a bank-account change request. It reads the current state once, then either confirms the
 * special index account directly or asks the repository to mark the chosen account active, and
 * reports success or failure as an effect. Because mapLatest is used, a newer change request
 * cancels a call still in flight.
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class ChangeAccountMiddleware(
    private val lentaPayRepository: LentaPayRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseNetworkError) -> String,
) : (Flow<BuySubscriptionEffect>, Flow<BuySubscriptionState>) -> Flow<BuySubscriptionEffect> {
    override fun invoke(
        effects: Flow<BuySubscriptionEffect>,
        states: Flow<BuySubscriptionState>,
    ) = effects.filterIsInstance<BuySubscriptionEffect.BankAccounts.ChangeBankAccount>()
        .mapLatest {
            // first() takes one snapshot of state when the effect arrives, so state changes during
            // the network call are not seen.
            val state = states.first()
            // This account skips the repository and is reported as changed, using the same string
            // as its id.
            if (state.accountToChange == "LENTA_PAY_INDEX") {
                return@mapLatest BuySubscriptionEffect.BankAccounts
                    .BankAccountChanged("LENTA_PAY_INDEX")
            }
            // Null account values are sent as empty strings. On success the new id is the list
            // entry marked isMain, or selectedAccountId from state if no entry is main.
            when (val result = lentaPayRepository.setAccountActiveStatus(
                state.accountToChange.orEmpty(), state.selectedAccountName.orEmpty()
            )) {
                is NetworkResult.Success -> BuySubscriptionEffect.BankAccounts
                    .BankAccountChanged(
                        (result.data as SubscriptionsList)
                            .subscriptionList.find { it.isMain }?.id
                            ?: state.selectedAccountId
                    )

                is NetworkResult.Error -> {
                    // The snackbar is shown before the failure effect carrying the same error is
                    // emitted.
                    globalSnackbarNotificator.showSnackbar(
                        SubscriptionsGlobalSnackbar.BuySubscriptionError(
                            snackbarErrorText.invoke(result.error)
                        )
                    )
                    BuySubscriptionEffect.BankAccounts
                        .BankAccountChangeFailed(result.error)
                }
            }
        }
}
