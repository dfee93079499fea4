/*
 * Turns the store's navigation effects into router commands and ignores every other effect. Each
 * effect is paired with the first state value read when it is handled, and that state supplies the
 * content guid, the subscriptions and the entry source for the command's arguments. The
 * offline-purchase check is consulted only for the purchase route. The returned flow never emits,
 * so it must be collected just to run the navigation.
 */
package lansatec.subscriptions.subscriptiondetails.middleware

import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore
import com.lansatec.subscriptions.SubscriptionsCommand
import com.lansatec.subscriptions.buysubscription.BuySubscriptionArguments
import com.lansatec.subscriptions.entry.SubscriptionEntrySource
import com.lansatec.subscriptions.subscriptionmanagement.SubscriptionManagementArguments
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * Implemented as a plain function type from the effect and state flows to a Flow<Unit>, so it can
 * be invoked directly.
 */
class NavigationMiddleware(
    private val router: Router,
    private val isOfflinePurchaseAllowed: (String) -> Boolean
) : (kotlinx.coroutines.flow.Flow<SubscriptionDetailsStore.Effect>, kotlinx.coroutines.flow.Flow<SubscriptionDetailsStore.State>) -> kotlinx.coroutines.flow.Flow<Unit> {
    override fun invoke(
        actions: kotlinx.coroutines.flow.Flow<SubscriptionDetailsStore.Effect>,
        state: kotlinx.coroutines.flow.Flow<SubscriptionDetailsStore.State>
    ): kotlinx.coroutines.flow.Flow<Unit> = actions.filterIsInstance<SubscriptionDetailsStore.Effect.Navigation>()
        .transformLatest {
            // If the state flow has not emitted yet, this suspends, and a newer navigation effect
            // arriving meanwhile cancels this one through transformLatest, so the older effect is
            // dropped.
            val currentState = state.first()
            when (it) {
                is SubscriptionDetailsStore.Effect.Navigation.Back -> router.navigate(SubscriptionsCommand.Back)
                is SubscriptionDetailsStore.Effect.Navigation.ToPublicOffer ->
                    router.navigate(
                        SubscriptionsCommand.OpenWebView(
                            url = null,
                            content = it.content,
                            title = "Публичная оферта"
                        )
                    )

                is SubscriptionDetailsStore.Effect.Navigation.ToWebView ->
                    router.navigate(
                        SubscriptionsCommand.OpenWebView(
                            url = it.url,
                            content = null,
                            title = ""
                        )
                    )

                SubscriptionDetailsStore.Effect.Navigation.ToPurchase -> {
                    // When the check returns false, nothing is sent to the router and no fallback
                    // route is taken.
                    if (isOfflinePurchaseAllowed(currentState.contentGuid)) {
                        router.navigate(SubscriptionsCommand.OpenBuySubscription(currentState.asBuyArguments()))
                    }
                }
                // Opens the same buy screen as ToPurchase, but without the offline-purchase check.
                SubscriptionDetailsStore.Effect.Navigation.ToAutoProlongation -> {
                    router.navigate(SubscriptionsCommand.OpenBuySubscription(currentState.asBuyArguments()))
                }
                SubscriptionDetailsStore.Effect.Navigation.ToFaq -> {
                    router.navigate(SubscriptionsCommand.OpenFaq)
                }
                SubscriptionDetailsStore.Effect.Navigation.ToManage -> {
                    router.navigate(
                        SubscriptionsCommand.OpenManageSubscription(
                            SubscriptionManagementArguments(
                                contentGuid = currentState.contentGuid,
                                actualSubscription = currentState.subscription,
                                hasCouponSubscriptions = currentState.hasCouponSubscriptions
                            )
                        )
                    )
                }

                is SubscriptionDetailsStore.Effect.Navigation.OpenProductScanner ->
                    router.navigate(SubscriptionsCommand.OpenProductScanner(source = it.source))
            }
            // Emits no values; the router calls above are the only result of collecting this flow.
            emitAll(emptyFlow())
        }

    /**
     * The entry source drives both the analytics value and whether the details screen closes on
     * exit.
     */
    private fun SubscriptionDetailsStore.State.asBuyArguments() = BuySubscriptionArguments(
        subscription = subscription,
        contentGuid = contentGuid,
        activeActualSubscription = activeActualSubscription,
        analyticsSource = source.toBuyEntrySource(),
        closeDetailsOnExit = source.isSubscriptionOpenedFromExternalSource
    )

    /**
     * Only "listing" and "product_page" pass through unchanged; anything else, null included, maps
     * to null. For example, "listing" gives "listing" and "banner" gives null.
     */
    private fun String?.toBuyEntrySource(): String? = when (this) {
        "listing", "product_page" -> this
        else -> null
    }

    /**
     * True when the source equals the analyticsValue of any SubscriptionEntrySource entry; the
     * list of values is rebuilt on every read.
     */
    private val String?.isSubscriptionOpenedFromExternalSource: Boolean
        get() = this in SubscriptionEntrySource.entries.map { it.analyticsValue }
}
