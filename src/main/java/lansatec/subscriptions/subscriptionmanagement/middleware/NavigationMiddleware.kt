/*
 * Carries out the navigation effects of the subscription management store through the router and
 * emits no effects of its own. Back reads the store state to choose between a plain back step and
 * a return to the subscriptions list. The other two effects go to the subscriptions list or to a
 * payment-methods screen. Before returning to the subscriptions list it raises a flag in a shared
 * repository, either to refresh after purchase or to scroll to available subscriptions. A
 * constructor flag picks which payment-methods screen opens.
 */
package lansatec.subscriptions.subscriptionmanagement.middleware

import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import lansatec.subscriptions.subscriptions.repository.ScrollToAvailableSubscriptionsRepository
import lansatec.subscriptions.subscriptions.repository.UpdateAfterPurchaseRepository
import com.lansatec.subscriptions.SubscriptionsCommand
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class NavigationMiddleware(
    private val router: Router,
    private val updateAfterPurchaseRepository: UpdateAfterPurchaseRepository,
    private val scrollToAvailableSubscriptionsRepository: ScrollToAvailableSubscriptionsRepository,
    private val expSubscriptionsPaymentService: Boolean
) : (Flow<SubscriptionManagementStore.Effect>, Flow<SubscriptionManagementStore.State>) -> Flow<SubscriptionManagementStore.Effect> {

    override fun invoke(
        effects: Flow<SubscriptionManagementStore.Effect>,
        states: Flow<SubscriptionManagementStore.State>
    ): Flow<SubscriptionManagementStore.Effect> {
        // flatMapLatest cancels a handler still suspended, such as one waiting in states.first(),
        // when a newer navigation effect arrives.
        return effects.filterIsInstance<SubscriptionManagementStore.Effect.Navigation>()
            .flatMapLatest { navigation ->
                when (navigation) {
                    SubscriptionManagementStore.Effect.Navigation.Back -> {
                        // Suspends until the states flow emits and uses only that first value.
                        val state = states.first()
                        if (state.cancelSubscriptionAvailable) {
                            router.navigate(SubscriptionsCommand.Back)
                        } else {
                            // The flag is set before navigating, so it is already true when the
                            // subscriptions screen is reached.
                            updateAfterPurchaseRepository.updateAfterPurchaseFlow.value = true
                            router.navigate(SubscriptionsCommand.BackToSubscriptions)
                        }
                    }
                    is SubscriptionManagementStore.Effect.Navigation.GoToOtherSubscriptions -> {
                        // Same order as for Back: the scroll flag is raised before the router
                        // leaves this screen.
                        scrollToAvailableSubscriptionsRepository.scrollToAvailableSubscriptionsFlow.value = true
                        router.navigate(SubscriptionsCommand.BackToSubscriptions)
                    }
                    SubscriptionManagementStore.Effect.Navigation.GoToPaymentMethods -> {
                        if (expSubscriptionsPaymentService) {
                            router.navigate(SubscriptionsCommand.OpenPaymentMethods)
                        } else {
                            // Without the flag, opens the LentaPay payment types screen from the
                            // subscriptions context on the LENTA_PAY tab, starting at CARD_ONE,
                            // with the two trailing arguments left null.
                            router.navigate(
                                LentaPayCommand.OpenPaymentTypes(
                                    LentaPayPaymentTypesArguments(
                                        PaymentStartScreen.CARD_ONE,
                                        LentaPayPaymentTypesArguments.FromScreen.SUBSCRIPTIONS,
                                        PaymentTypeTab.LENTA_PAY,
                                        null,
                                        null
                                    )
                                )
                            )
                        }
                    }
                }
                // Navigation produces no further effects
                emptyFlow<SubscriptionManagementStore.Effect>()
            }
    }
}
