/*
 * Carries out navigation for the payment-method screen as a side effect. Navigation effects are
 * picked out of the effect stream and turned into router commands, and no effect is fed back to
 * the store. The states flow is not used.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.middleware

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.lansatec.subscriptions.SubscriptionsCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

class SubscriptionPaymentMethodNavigationMiddleware(
    private val router: Router
) : (Flow<SubscriptionPaymentMethodStore.Effect>, Flow<SubscriptionPaymentMethodStore.State>) -> Flow<SubscriptionPaymentMethodStore.Effect> {

    override fun invoke(
        effects: Flow<SubscriptionPaymentMethodStore.Effect>,
        states: Flow<SubscriptionPaymentMethodStore.State>
    ): Flow<SubscriptionPaymentMethodStore.Effect> {
        return effects.filterIsInstance<SubscriptionPaymentMethodStore.Effect.Navigation>().transformLatest { effect ->
            when (effect) {
                // Back is sent to the router from the constructor as SubscriptionsCommand.Back.
                SubscriptionPaymentMethodStore.Effect.Navigation.Back -> router.navigate(SubscriptionsCommand.Back)
            }
            // The empty flow keeps the Effect return type while emitting nothing, so the router
            // call is the only result.
            emitAll(emptyFlow<SubscriptionPaymentMethodStore.Effect>())
        }
    }
}
