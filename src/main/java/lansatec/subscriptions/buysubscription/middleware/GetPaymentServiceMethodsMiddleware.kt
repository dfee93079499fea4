/*
 * Turns each request for payment methods into a result effect by fetching subscription payments
 * and passing their bindings and payment types on unchanged. The class has the same function shape
 * as the other buy-subscription middleware: effects and state in, new effects out. The state flow
 * is ignored. On a network error it shows a global snackbar, with text from the injected
 * formatter, before emitting MethodsFailed.
 */
package lansatec.subscriptions.buysubscription.middleware

import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

/**
 * Loads the payment bindings and payment types on [BuySubscriptionEffect.PaymentService.GetMethods];
 * on failure shows an error snackbar and emits [BuySubscriptionEffect.PaymentService.MethodsFailed].
 */
class GetPaymentServiceMethodsMiddleware(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseNetworkError) -> String,
) : (Flow<BuySubscriptionEffect>, Flow<BuySubscriptionState>) -> Flow<BuySubscriptionEffect> {

    /**
     * Because of mapLatest, a newer GetMethods cancels a pending fetch, so only the latest request
     * produces MethodsFetched or MethodsFailed.
     */
    override fun invoke(
        effects: Flow<BuySubscriptionEffect>,
        state: Flow<BuySubscriptionState>
    ): Flow<BuySubscriptionEffect> =
        effects
            .filterIsInstance<BuySubscriptionEffect.PaymentService.GetMethods>()
            .mapLatest {
                // One repository call supplies both the bindings and the payment types, so both
                // arrive together in a single effect.
                when (val result = subscriptionsRepository.getSubscriptionPayments()) {
                    is NetworkResult.Success -> BuySubscriptionEffect.PaymentService
                        .MethodsFetched(
                            bindings = result.data.bindings,
                            paymentTypes = result.data.paymentTypes
                        )
                    is NetworkResult.Error -> {
                        // The snackbar is shown before the failure effect is returned.
                        globalSnackbarNotificator.showSnackbar(
                            SubscriptionsGlobalSnackbar.BuySubscriptionError(
                                snackbarErrorText(result.error)
                            ),
                            null
                        )
                        // The raw error is forwarded so that downstream handling can react to it.
                        BuySubscriptionEffect.PaymentService.MethodsFailed(error = result.error)
                    }
                }
            }
}
