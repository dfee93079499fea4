/*
 * Forwards subscription list updates from the accounts repository's shared in-memory flow to the
 * tab as Subscriptions.Updated effects.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.lentapay.AccountsListRepository
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayTabState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.mapLatest

internal class ObserveSubscriptionsMiddleware(
    private val accountsListRepository: AccountsListRepository
) : (Flow<LentaPayTabEffect>, Flow<LentaPayTabState>) -> Flow<LentaPayTabEffect> {
    override fun invoke(
        effects: Flow<LentaPayTabEffect>,
        states: Flow<LentaPayTabState>
    ): Flow<LentaPayTabEffect.Subscriptions.Updated> {
        return accountsListRepository
            .inMemoryDataSharedFlow
            .drop(2)
            .mapLatest { subscriptionsList ->
                LentaPayTabEffect.Subscriptions.Updated(subscriptionsList)
            }
    }
}
