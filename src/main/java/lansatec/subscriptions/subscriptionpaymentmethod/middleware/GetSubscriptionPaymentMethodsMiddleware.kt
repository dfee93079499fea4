/*
 * Turns each GetPaymentMethods.Load effect from the internal flow into one fetch from the
 * subscriptions repository, and emits a Success or Error effect back into the store. The external
 * flow is not read. Because mapLatest is used, a new Load that arrives while a fetch is still
 * suspended cancels that fetch, so only the newest request's result is emitted.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.middleware

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class GetSubscriptionPaymentMethodsMiddleware(
    private val subscriptionsRepository: SubscriptionsRepository
) : (Flow<SubscriptionPaymentMethodStore.Effect>, Flow<SubscriptionPaymentMethodStore.Effect>) ->
        Flow<SubscriptionPaymentMethodStore.Effect> {

    override operator fun invoke(
        internalFlow: Flow<SubscriptionPaymentMethodStore.Effect>,
        externalFlow: Flow<SubscriptionPaymentMethodStore.Effect>
    ): Flow<SubscriptionPaymentMethodStore.Effect> {
        return internalFlow
            .filterIsInstance<SubscriptionPaymentMethodStore.Effect.GetPaymentMethods.Load>()
            .mapLatest {
                // A Success whose data is null still yields a Success effect, with both lists
                // empty.
                when (val result = subscriptionsRepository.getSubscriptionPayments()) {
                    is NetworkResult.Success -> {
                        SubscriptionPaymentMethodStore.Effect.GetPaymentMethods.Success(
                            result.data?.bindings.orEmpty(),
                            result.data?.paymentTypes.orEmpty()
                        )
                    }
                    is NetworkResult.Error -> {
                        // The cast requires the error to be a BaseNetworkError; any other type
                        // throws ClassCastException inside the flow.
                        SubscriptionPaymentMethodStore.Effect.GetPaymentMethods.Error(
                            result.error as BaseNetworkError
                        )
                    }
                }
            }
    }
}
