/*
 * Turns each GetSubscriptions effect into a follow-up effect, working as a function from the
 * effect and state streams to new effects. Each request reads the current state once and answers
 * unauthorized users with LoadReject; otherwise it calls the repository. On success it derives two
 * loyalty flags, passes them to analytics and then emits SubscriptionsFetched. On error it emits
 * SubscriptionsFailed. A newer request cancels one still in progress.
 */
package com.lansatec.cardnumberone.middleware.subscriptions

import com.lansatec.cardnumberone.CardHomeStore.Effect
import com.lansatec.cardnumberone.CardHomeStore.State
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetSubscriptionsMiddleware(
    private val subscriptionsRepository: SubscriptionsRepository,
    private val analytics: CardNumberOneAnalytics
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(
        action: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> {
        return action
            .filterIsInstance<Effect.Subscriptions.GetSubscriptions>()
            .transformLatest<Effect.Subscriptions.GetSubscriptions, Effect> {
                emitAll(
                    flow {
                        // Takes a single state snapshot; later state changes do not affect this
                        // request.
                        val loadedState = states.first()
                        if (!loadedState.isAuthorized) {
                            emit(Effect.Subscriptions.LoadReject)
                            return@flow
                        }
                        when (val result = subscriptionsRepository.getSubscriptions()) {
                            is NetworkResult.Success -> {
                                val data = result.data
                                val actualSubscriptions = data.actualSubscriptions
                                val expiredSubscriptions = actualSubscriptions.filter {
                                    // A null subscription yields a null status, so it is not
                                    // counted here.
                                    it.data.subscription?.status == Subscription.Data.Subscription.Status.EXPIRED
                                }
                                // True when there are subscriptions and none of them has expired
                                val isExpired = actualSubscriptions.isNotEmpty() && expiredSubscriptions.isEmpty()

                                // Only the first subscription's flag is read. For example, flags
                                // [true, false] give true, and an empty list gives false.
                                val isAutoProlongationEnabled = if (actualSubscriptions.isNotEmpty()) {
                                    val s = actualSubscriptions.first()
                                    s.data.subscription?.isAutoProlongationEnabled == true
                                } else {
                                    false
                                }
                                // Analytics is updated before the fetched effect is emitted.
                                analytics.setUserLoyaltyProperties(
                                    subscriptionStatus = isExpired,
                                    abonentBenefits = isAutoProlongationEnabled
                                )
                                emit(Effect.Subscriptions.SubscriptionsFetched(data))
                            }
                            is NetworkResult.Error -> {
                                // The error path emits the failure without touching analytics.
                                emit(Effect.Subscriptions.SubscriptionsFailed(result.error))
                            }
                        }
                    }
                )
            }
    }
}
