/*
 * Wraps each value emitted by the repository's in-memory shared flow in a SubscriptionsChandeg
 * effect. The list therefore follows repository changes rather than incoming actions or state.
 */
package com.torletor.platform.lentapay.subscriptioneditlist.mvi.midleware

import com.torletor.platform.lentapay.AccountsListRepository
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListEffect
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class ObserveSubscriptionsMiddleware(
    private val accountsListRepository: AccountsListRepository
) : (Flow<SubscriptionEditListEffect>, Flow<SubscriptionEditListState>) -> Flow<SubscriptionEditListEffect> {

    override fun invoke(
        actions: Flow<SubscriptionEditListEffect>,
        state: Flow<SubscriptionEditListState>
    ): Flow<SubscriptionEditListEffect> {
        // mapLatest cancels an unfinished mapping when a newer value arrives, so a slow collector
        // may skip intermediate values and see only the latest one.
        return accountsListRepository.inMemoryDataSharedFlow.mapLatest {
            SubscriptionEditListEffect.SubscriptionsChandeg(it)
        }
    }

}
