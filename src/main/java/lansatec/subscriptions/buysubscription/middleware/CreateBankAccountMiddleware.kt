/*
 * Turns each create-bank-account request effect into a repository call that creates a subscription
 * with the OMNI_SUBSCRIPTION source, then maps the network result back into effects. Effects of
 * any other type are dropped. The returned flow carries only these outcome effects, never the
 * incoming ones.
 */
package lansatec.subscriptions.buysubscription.middleware

import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import org.openapitools.client.models.SubscriptionCreateRequest

class CreateBankAccountMiddleware(
    private val lentaPayRepository: LentaPayRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseNetworkError) -> String
) : (Flow<BuySubscriptionEffect>, Flow<*>) -> Flow<BuySubscriptionEffect> {

    /**
     * transformLatest cancels a request still in flight when a newer CreateBankAccount arrives, so
     * only the latest request can emit a result.
     */
    override fun invoke(actions: Flow<BuySubscriptionEffect>, state: Flow<*>): Flow<BuySubscriptionEffect> =
        actions
            .filterIsInstance<BuySubscriptionEffect.BankAccounts.CreateBankAccount>()
            .transformLatest {
                emitAll(
                    flow {
                        when (
                            val result = lentaPayRepository.subscriptionCreate(
                                source = SubscriptionCreateRequest.Source.OMNI_SUBSCRIPTION
                            )
                        ) {
                            is NetworkResult.Success -> {
                                // Success is emitted before Exit, so collectors see the success
                                // effect before the navigation effect.
                                emit(BuySubscriptionEffect.BankAccounts.CreateBankAccountSuccess)
                                emit(BuySubscriptionEffect.Navigation.Exit)
                            }
                            is NetworkResult.Error -> {
                                // The snackbar text comes from the injected snackbarErrorText
                                // mapping. The snackbar is shown before the failure effect
                                // carrying the same error is emitted.
                                globalSnackbarNotificator.showSnackbar(
                                    SubscriptionsGlobalSnackbar.BuySubscriptionError(snackbarErrorText(result.error))
                                )
                                emit(BuySubscriptionEffect.BankAccounts.CreateBankAccountFailed(result.error))
                            }
                        }
                    }
                )
            }
}
