/*
 * Turns each subscription-creation start effect into a network request and maps the outcome to a
 * result effect. Actions are narrowed to CreateSubscription.Start. Each start logs an add click,
 * then a cold flow calls the repository. On success it records the returned id as in progress
 * before emitting Success; on failure it emits Error with the network error. The state flow is
 * never read.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.lentapay.LentaPayRepository
import com.torletor.platform.lentapay.SubscriptionProgressRepository
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import org.openapitools.client.models.SubscriptionCreateRequest

class CreateSubscriptionMiddleware(
    private val lentaPayNetworkRepository: LentaPayRepository,
    private val subscriptionProgressRepository: SubscriptionProgressRepository,
    private val analytics: LentaPayAnalytics,
) : (Flow<LentaPayTabEffect>, Flow<*>) -> Flow<LentaPayTabEffect> {

    override fun invoke(
        actions: Flow<LentaPayTabEffect>,
        state: Flow<*>,
    ): Flow<LentaPayTabEffect> {
        return actions
            .filterIsInstance<LentaPayTabEffect.CreateSubscription.Start>()
            .flatMapLatest {
                // Runs once per Start, before the request and whatever its outcome, including when
                // a later Start cancels it.
                analytics.paymentTypesAnalytics.sendAddClick()
                flow {
                    val networkResult = lentaPayNetworkRepository.subscriptionCreate(
                        source = SubscriptionCreateRequest.Source.OMNI_LENTA_PAY,
                    )
                    when (networkResult) {
                        is NetworkResult.Success -> {
                            val subscriptionId = networkResult.data.id
                            // The id is saved before Success is emitted, so it is already stored
                            // when collectors receive Success.
                            subscriptionProgressRepository.setSubscriptionInProgressId(
                                subscriptionId = subscriptionId,
                            )
                            emit(
                                LentaPayTabEffect.CreateSubscription.Success(
                                    id = subscriptionId,
                                ),
                            )
                        }
                        is NetworkResult.Error -> {
                            // Nothing is saved on failure; only the error is passed on.
                            emit(
                                LentaPayTabEffect.CreateSubscription.Error(
                                    error = networkResult.error,
                                ),
                            )
                        }
                    }
                }
            }
    }
}
