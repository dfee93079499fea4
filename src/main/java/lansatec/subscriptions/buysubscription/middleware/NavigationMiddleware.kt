/*
 * Performs the router side effects for every Navigation effect and emits no effects of its own.
 * Each branch sends a router command. Exit also signals the purchase-update flow and picks its
 * destination from the state. flatMapLatest means a new navigation effect cancels handling of the
 * previous one if it is still suspended, for example while reading state or emitting the update
 * signal.
 */
package lansatec.subscriptions.buysubscription.middleware

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState
import lansatec.subscriptions.subscriptions.repository.UpdateAfterPurchaseRepository
import com.lansatec.subscriptions.SubscriptionsCommand
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class NavigationMiddleware(
    private val router: Router,
    private val updateAfterPurchaseRepository: UpdateAfterPurchaseRepository
) : (Flow<BuySubscriptionEffect>, Flow<BuySubscriptionState>) -> Flow<BuySubscriptionEffect> {

    override fun invoke(
        effects: Flow<BuySubscriptionEffect>,
        states: Flow<BuySubscriptionState>
    ): Flow<BuySubscriptionEffect> =
        effects
            .filterIsInstance<BuySubscriptionEffect.Navigation>()
            .flatMapLatest {
                // The state snapshot is only used by the Exit branch, to read closeDetailsOnExit.
                val state = states.first()
                when (it) {
                    BuySubscriptionEffect.Navigation.Back -> {
                        router.navigate(SubscriptionsCommand.Back)
                    }
                    BuySubscriptionEffect.Navigation.Exit -> {
                        // The update signal is sent before navigating in both Exit branches, so
                        // screens that observe this repository flow are told to refresh after a
                        // purchase.
                        updateAfterPurchaseRepository.updateAfterPurchaseFlow.emit(true)
                        if (state.closeDetailsOnExit) {
                            // Two Back commands in one transaction pop this screen and the one
                            // beneath it together. When closeDetailsOnExit is false, the router
                            // returns straight to the subscriptions screen instead.
                            router.navigate(
                                CommandTransaction(
                                    listOf(
                                        SubscriptionsCommand.Back,
                                        SubscriptionsCommand.Back
                                    )
                                )
                            )
                        }else {
                            router.navigate(SubscriptionsCommand.BackToSubscriptions)
                        }
                    }

                    BuySubscriptionEffect.Navigation.ToLentaPayInfo -> {
                        router.navigate(SubscriptionsCommand.OpenLentaPayInfo)
                    }

                    is BuySubscriptionEffect.Navigation.ToPublicOffer -> {
                        // The content comes from the effect built in
                        // LoadSubscriptionOfferMiddleware. The URL is null because the page is
                        // rendered from that content, not loaded from a link.
                        router.navigate(
                            SubscriptionsCommand.OpenWebView(
                                title = "Публичная оферта",
                                url = null,
                                content = it.content
                            )
                        )
                    }
                    is BuySubscriptionEffect.Navigation.ChooseBank -> {
                        // The bank payload from the effect is passed through unchanged as the url
                        // argument.
                        router.navigate(
                            SubscriptionsCommand.OpenChooseBank(
                                url = it.bankPayload
                            )
                        )
                    }
                }
                // The empty flow makes this middleware a pure side-effect sink, so it adds nothing
                // to the effect stream.
                emptyFlow<BuySubscriptionEffect>()
            }
}
