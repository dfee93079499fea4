/*
 * Turns navigation effects from the subscription edit list into an analytics event plus a router
 * command, and emits nothing back into the effect stream. The class is the middleware function
 * type: it receives the actions and state flows and returns a flow of effects. Only the Navigation
 * subtypes are handled here.
 */
package com.torletor.platform.lentapay.subscriptioneditlist.mvi.midleware

import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.accountedit.AccountEditArguments
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListEffect
import com.torletor.platform.lentapay.subscriptioneditlist.mvi.SubscriptionEditListState
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class NavigationMiddleware(
    private val router: Router,
    private val analytics: LentaPayAnalytics
) : (Flow<SubscriptionEditListEffect>, Flow<SubscriptionEditListState>) -> Flow<SubscriptionEditListEffect> {

    override fun invoke(
        actions: Flow<SubscriptionEditListEffect>,
        state: Flow<SubscriptionEditListState>
    ): Flow<SubscriptionEditListEffect> {
        // Each Navigation effect is logged and sent to the router inside the mapping lambda,
        // before the empty inner flow is returned. The analytics call always runs before the
        // router call. Effects of any other type are dropped by the filter.
        return actions.filterIsInstance<SubscriptionEditListEffect.Navigation>().flatMapLatest { value ->
            when (value) {
                SubscriptionEditListEffect.Navigation.Back -> {
                    analytics
                        .subscriptionEditListAnalytics
                        .logSubscriptionEditListClose()
                    // Back and Ready both pop the screen with LentaPayCommand.Back and differ only
                    // in the analytics event they log.
                    router.navigate(LentaPayCommand.Back)
                }
                is SubscriptionEditListEffect.Navigation.Change -> {
                    analytics
                        .subscriptionEditListAnalytics
                        .logSubscriptionEditListEdit()
                    // The effect's accountId and accountTitle go unchanged into
                    // AccountEditArguments, which opens the account edit screen for that account.
                    router.navigate(
                        LentaPayCommand.OpenAccountEdit(
                            AccountEditArguments(
                                accountId = value.accountId,
                                accountTitle = value.accountTitle
                            )
                        )
                    )
                }

                SubscriptionEditListEffect.Navigation.Ready -> {
                    analytics
                        .subscriptionEditListAnalytics
                        .logSubscriptionEditListReady()
                    router.navigate(LentaPayCommand.Back)
                }
            }
            // Navigation is a side effect only; nothing is emitted downstream.
            emptyFlow<SubscriptionEditListEffect>()
        }
    }

}
