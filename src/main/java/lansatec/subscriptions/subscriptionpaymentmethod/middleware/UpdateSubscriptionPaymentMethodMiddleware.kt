/*
 * Turns each payment-method update start effect into a repository call, shows a snackbar for its
 * outcome, and emits an error or success effect. The class itself is the middleware function,
 * taking the action and state flows and returning a flow of resulting effects. Because of
 * mapLatest, a new start cancels any update still running, so only the latest request yields an
 * effect.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.middleware

import lansatec.subscriptions.SubscriptionsGlobalSnackbar
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

class UpdateSubscriptionPaymentMethodMiddleware(
    private val subscriptionsRepository: SubscriptionsRepository,
	private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (Any?) -> String,
) : (Flow<SubscriptionPaymentMethodStore.Effect>, Flow<SubscriptionPaymentMethodStore.State>) -> Flow<SubscriptionPaymentMethodStore.Effect> {

    override fun invoke(
        action: Flow<SubscriptionPaymentMethodStore.Effect>,
        state: Flow<SubscriptionPaymentMethodStore.State>
    ): Flow<SubscriptionPaymentMethodStore.Effect> {
        // Only UpdatePaymentMethod.Start passes this filter, so every other effect produces no
        // output here.
        return action
            .filterIsInstance<SubscriptionPaymentMethodStore.Effect.UpdatePaymentMethod.Start>()
            .mapLatest { start ->
                when (val result = subscriptionsRepository.updateSubscriptionPayment(
                    start.paymentTypeId,
                    start.bindingId
                )) {
                    is NetworkResult.Error -> {
                        // The snackbar message comes from snackbarErrorText applied to the
                        // result's error.
                        globalSnackbarNotificator.showSnackbar(
                            SubscriptionsGlobalSnackbar.SubscriptionCommonError(snackbarErrorText(result.error))
                        )
                        SubscriptionPaymentMethodStore.Effect.UpdatePaymentMethod.Error
                    }
                    is NetworkResult.Success -> {
                        globalSnackbarNotificator.showSnackbar(SubscriptionsGlobalSnackbar.SubscriptionPaymentMethodChanged)
                        // The success effect carries the bindingId that the start effect
                        // requested.
                        SubscriptionPaymentMethodStore.Effect.UpdatePaymentMethod.Success(start.bindingId)
                    }
                }
            }
    }
}
