/*
 * Carries out navigation effects from the my-subscriptions store, opening a subscription's details
 * or going back, each paired with an analytics event. Only Navigation effects are handled and all
 * others are filtered out. For a details request it reads the current state once to find the
 * tapped subscription and the active one, then hands a details command to the router. It emits no
 * effects of its own.
 */
package lansatec.subscriptions.mysubscriptions.middleware

import lansatec.subscriptions.mysubscriptions.MySubscriptionsAnalytics
import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore
import com.lansatec.subscriptions.SubscriptionsCommand
import com.lansatec.subscriptions.mysubscriptions.MySubscriptionsArguments
import com.lansatec.subscriptions.subscriptiondetails.SubscriptionDetailsArguments
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The arguments supply hasCouponSubscriptions, which is forwarded unchanged into the details
 * arguments.
 */
internal class NavigationMiddleware(
    private val router: Router,
    private val analytics: MySubscriptionsAnalytics,
    private val arguments: MySubscriptionsArguments
) : Middleware<MySubscriptionsStore.Effect, MySubscriptionsStore.State> {
    /**
     * flatMapLatest cancels the handling of an earlier navigation effect if it is still suspended,
     * for example while waiting for the first state, when a newer one arrives.
     */
    override fun invoke(
        actions: Flow<MySubscriptionsStore.Effect>,
        states: Flow<MySubscriptionsStore.State>
    ): Flow<MySubscriptionsStore.Effect> =
        actions.filterIsInstance<MySubscriptionsStore.Effect.Navigation>()
            .flatMapLatest { action ->
                when (action) {
                    is MySubscriptionsStore.Effect.Navigation.GoToSubscription -> {
                        // Takes a single state snapshot, suspending until one is available, so
                        // later state changes do not affect this navigation.
                        val state = states.first()
                        val subscriptions = state.actualSubscriptions
                        // This is the first subscription with ACTIVE status, or null if there is
                        // none. It may differ from the selected one and is passed to details as
                        // activeActualSubscription.
                        val activeSubscriptions = state.actualSubscriptions.find {
                            it.data.subscription?.status == Subscription.Data.Subscription.Status.ACTIVE
                        }?.data?.subscription
                        // first throws NoSuchElementException when no entry has the tapped id, so
                        // the id must come from this same list.
                        val selectedSubscription = subscriptions.first {
                            it.id == action.uniqueIdentifier
                        }
                        // When the selected entry has no subscription data, neither the analytics
                        // event nor the navigation happens.
                        selectedSubscription.data.subscription?.let { subscription ->
                            analytics.subscriptionPressed(
                                subscription.status.text,
                                selectedSubscription.idParam,
                                subscription.subtitle.orEmpty(),
                                subscription.isAvailableForOnlinePurchase == true,
                                subscription.isAutoProlongationEnabled == true
                            )
                            // The analytics event is sent before navigating. Both extra info
                            // fields are passed as empty strings, and source marks this screen as
                            // the origin.
                            router.navigate(
                                SubscriptionsCommand.OpenSubscriptionDetails(
                                    SubscriptionDetailsArguments(
                                        extraInfoCashback = "",
                                        extraInfoDiscount = "",
                                        contentGuid = selectedSubscription.contentGuid,
                                        subscription = subscription,
                                        activeActualSubscription = activeSubscriptions,
                                        hasCouponSubscriptions = arguments.hasCouponSubscriptions,
                                        source = "my_subscriptions"
                                    )
                                )
                            )
                        }

                    }

                    // Back logs the close event first, then navigates back.
                    MySubscriptionsStore.Effect.Navigation.Back -> {
                        analytics.mySubscriptionsClose()
                        router.navigate(SubscriptionsCommand.Back)
                    }
                }
                // Every handled effect ends in an empty flow, so this middleware only performs
                // side effects and feeds nothing back into the store.
                emptyFlow<MySubscriptionsStore.Effect>()
            }
}
