/*
 * Turns action-bar navigation effects from the subscription payment method store into router
 * commands and produces no effects of its own. It is a function object that takes the store's
 * effect and state flows and returns an effect flow. ActionBarNavigation effects are filtered out
 * of the effect stream, and each one triggers a single router.navigate call.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.middleware

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.lansatec.subscriptions.SubscriptionsCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class ActionBarNavigationMiddleware(
    private val router: Router
) : (Flow<SubscriptionPaymentMethodStore.Effect>, Flow<SubscriptionPaymentMethodStore.State>) -> Flow<SubscriptionPaymentMethodStore.Effect> {

    /**
     * The router call runs inside the flatMapLatest lambda, so navigation happens as each effect
     * is collected. The lambda then returns an empty flow, so the returned effect flow never
     * emits.
     */
    override fun invoke(
        effects: Flow<SubscriptionPaymentMethodStore.Effect>,
        state: Flow<SubscriptionPaymentMethodStore.State>
    ): Flow<SubscriptionPaymentMethodStore.Effect> =
        effects
            .filterIsInstance<SubscriptionPaymentMethodStore.Effect.ActionBarNavigation>()
            .flatMapLatest {
                when (it) {
                    // The tab-bar effect names map to action-bar router commands: HideTabBar sends
                    // HideActionBar, and ShowTabBar below sends ShowActionBar.
                    SubscriptionPaymentMethodStore.Effect.ActionBarNavigation.HideTabBar -> {
                        router.navigate(SubscriptionsCommand.HideActionBar)
                    }

                    SubscriptionPaymentMethodStore.Effect.ActionBarNavigation.ShowTabBar -> {
                        router.navigate(SubscriptionsCommand.ShowActionBar)
                    }
                }
                // Navigation is a side effect only; nothing is emitted downstream.
                emptyFlow()
            }
}
