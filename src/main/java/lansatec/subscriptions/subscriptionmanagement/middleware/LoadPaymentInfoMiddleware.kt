/*
 * Turns each payment-info load request from the subscription management store into a result effect
 * by calling one of two repositories. Effects are filtered to PaymentInfo.Load, and each one
 * triggers one network call whose success or error becomes a loaded or LoadFailed effect. A
 * boolean given at construction fixes which repository is asked and which success effect is
 * produced.
 */
package lansatec.subscriptions.subscriptionmanagement.middleware

import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * Acts as a store middleware: a function from the effect and state flows to a flow of new effects.
 */
class LoadPaymentInfoMiddleware(
    private val lentaPayRepository: LentaPayRepository,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val expSubscriptionsPaymentService: Boolean,
    private val dispatchers: AppDispatchers
) : (Flow<SubscriptionManagementStore.Effect>, Flow<SubscriptionManagementStore.State>) -> Flow<SubscriptionManagementStore.Effect> {

    override fun invoke(
        effects: Flow<SubscriptionManagementStore.Effect>,
        states: Flow<SubscriptionManagementStore.State>
    ): Flow<SubscriptionManagementStore.Effect> {
        // mapLatest cancels a request still in flight when another Load arrives, so only the
        // newest request yields a result; the trailing flowOn(dispatchers.io) runs the filtering
        // and network calls on the io dispatcher.
        return effects.filterIsInstance<SubscriptionManagementStore.Effect.PaymentInfo.Load>()
            .mapLatest {
                if (!expSubscriptionsPaymentService) {
                    when (val response = lentaPayRepository.getLentaPaySubscriptions()) {
                        is NetworkResult.Success -> {
                            // Picks the first subscription marked isMain; if none is marked, the
                            // effect carries null.
                            SubscriptionManagementStore.Effect.PaymentInfo.MainSubscriptionLoaded(
                                response.data.subscriptionList.firstOrNull { subscription ->
                                    subscription.isMain
                                }
                            )
                        }
                        is NetworkResult.Error -> {
                            // Both branches report failure through the same LoadFailed effect, so
                            // the store cannot tell which repository failed.
                            SubscriptionManagementStore.Effect.PaymentInfo.LoadFailed(response.error)
                        }
                    }
                } else {
                    when (val response = subscriptionsRepository.getSubscriptionDefaultPayments()) {
                        is NetworkResult.Success -> {
                            SubscriptionManagementStore.Effect.PaymentInfo.PaymentServiceLoaded(
                                response.data.defaultBinding
                            )
                        }
                        is NetworkResult.Error -> {
                            SubscriptionManagementStore.Effect.PaymentInfo.LoadFailed(response.error)
                        }
                    }
                }
            }
            .flowOn(dispatchers.io)
    }
}
