/*
 * Computes each next screen state from the current state and one effect using only copies, and
 * supplies the initial state from the screen arguments. Effects are matched in a single when, and
 * the Subscriptions group is handled in a nested when. Loading, error, polling and push fields are
 * the ones most effects touch. Only PollingStarted switches polling on. Fresh loads, stop
 * requests, results with no in-progress payment and destruction all clear it. initState reads the
 * purchase deeplink, if there is one, to preselect a pushed subscription.
 */
package lansatec.subscriptions.subscriptions.mvi.reducer

import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.ChooseBankPush
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.DetailedConditionsBottomSheet
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.HidePurchaseBottomSheet
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Idle
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.LifecycleChanged
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Navigation
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.OnScrolledToAvailableSubscriptions
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.OpenPurchaseBottomSheet
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.PushHandled
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.ScrollToAvailableSubscriptions
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Subscriptions
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Subscriptions.GetAllSubscriptions
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Subscriptions.SubscriptionsFailed
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Subscriptions.SubscriptionsFetched
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Subscriptions.SwipeRefresh
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.Effect.Subscriptions.SwipeRefreshSubscriptionsFailed
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore.State
import lansatec.subscriptions.subscriptions.mvi.hasInProgressSubscription
import android.net.Uri
import com.lansatec.subscriptions.Type
import com.lansatec.subscriptions.isSubscriptionPurchaseLink
import com.lansatec.subscriptions.subscriptions.SubscriptionsArguments
import com.torletor.platform.view.state.LifecycleState

/**
 * Implements the function type directly, so an instance can be passed wherever a (Effect, State)
 * -> State reducer is expected, as SubscriptionsModel does through StoreData.
 */
class SubscriptionsReducer : (Effect, State) -> State {

    override fun invoke(effect: Effect, state: State): State {
        return when (effect) {
            // Branch order matters: Navigation.ChooseBank is listed before the catch-all is
            // Navigation, so it still clears pushSubscriptionId; placed below it, ChooseBank would
            // leave the state unchanged.
            Idle -> state.copy(pushSubscriptionId = null)
            is ChooseBankPush -> state.copy(pushSubscriptionId = null)
            is Navigation.ChooseBank -> state.copy(pushSubscriptionId = null)
            is OpenPurchaseBottomSheet -> state.copy(
                pushSubscriptionId = null,
                purchaseSubscription = effect.subscription
            )
            // Clears only the sheet's subscription and leaves pushSubscriptionId as it is.
            HidePurchaseBottomSheet -> state.copy(
                purchaseSubscription = null
            )
            DetailedConditionsBottomSheet.Show -> state.copy(detailedConditionsBottomSheetIsShow = true)
            DetailedConditionsBottomSheet.Hide -> state.copy(detailedConditionsBottomSheetIsShow = false)
            is Navigation -> state
            is Subscriptions -> {
                // This when is used as a value, so it must cover every sealed Subscriptions
                // subclass, and adding one there forces a new branch here.
                when (effect) {
                    is GetAllSubscriptions -> state.copy(
                        isLoading = effect.isLoading,
                        fullScreenButtonIsLoading = effect.isRefreshing,
                        isPollingActive = false
                    )
                    is SubscriptionsFailed -> state.copy(
                        error = effect.error,
                        isLoading = false,
                        fullScreenButtonIsLoading = false,
                        isSwipeRefreshing = false,
                        pushSubscriptionId = null
                    )
                    is SubscriptionsFetched -> {
                        // Decides whether polling may continue. With at least one payment or
                        // auto-prolongation in progress, the current flag is kept, so true stays
                        // true and false stays false; with none, it becomes false. Fetching never
                        // turns polling on.
                        val hasInProgressSubscription =
                            effect.subscriptionsUser.actualSubscriptions.hasInProgressSubscription()

                        state.copy(
                            actualSubscriptions = effect.subscriptionsUser.actualSubscriptions,
                            subscriptionCoupons = effect.subscriptionsUser.subscriptionCoupons,
                            subscriptionInfo = effect.subscriptionsUser.subscriptionInfo,
                            error = null,
                            swipeRefreshError = null,
                            isLoading = false,
                            fullScreenButtonIsLoading = false,
                            isSwipeRefreshing = false,
                            isPollingActive = if (hasInProgressSubscription) {
                                state.isPollingActive
                            } else {
                                false
                            }
                        )
                    }
                    SubscriptionsStore.Effect.Subscriptions.PollingStarted -> state.copy(
                        isPollingActive = true
                    )
                    SubscriptionsStore.Effect.Subscriptions.PollingStopped -> state.copy(
                        isPollingActive = false
                    )
                    SwipeRefresh -> {
                        // During active polling a swipe is ignored entirely and no spinner is
                        // shown; for example, after PollingStarted, SwipeRefresh returns the same
                        // state object.
                        if (state.isPollingActive) {
                            state
                        } else {
                            state.copy(
                                isSwipeRefreshing = true
                            )
                        }
                    }
                    is SwipeRefreshSubscriptionsFailed -> state.copy(
                        isSwipeRefreshing = false,
                        swipeRefreshError = effect.error,
                        pushSubscriptionId = null
                    )
                }
            }
            is PushHandled -> state.copy(
                pushSubscriptionId = effect.id,
                pushType = effect.type
            )
            ScrollToAvailableSubscriptions -> state.copy(
                scrollToAvailableSubscriptions = true
            )
            OnScrolledToAvailableSubscriptions -> state.copy(scrollToAvailableSubscriptions = false)
            is LifecycleChanged -> {
                // Always records the new lifecycle state. Only DESTROYED also changes polling,
                // forcing it to false; any other state, such as NOT_CREATED, keeps the current
                // flag.
                state.copy(
                    lifecycleState = effect.lifecycleState,
                    isPollingActive = if (effect.lifecycleState == LifecycleState.DESTROYED) {
                        false
                    } else {
                        state.isPollingActive
                    }
                )
            }
        }
    }

    companion object {

        /**
         * Both push fields come from subscriptionUrl only when it passes
         * isSubscriptionPurchaseLink; when the URL fails that check or is null, both fields are
         * null.
         */
        fun initState(args: SubscriptionsArguments): State = State(
            subscriptionCoupons = null,
            actualSubscriptions = null,
            subscriptionInfo = null,
            error = null,
            swipeRefreshError = null,
            isLoading = false,
            fullScreenButtonIsLoading = false,
            isSwipeRefreshing = false,
            // The third path segment of a purchase deeplink is the subscription id
            pushSubscriptionId = args.subscriptionUrl
                ?.takeIf {
                    // If the path has fewer than three segments, getOrNull(2) returns null instead
                    // of throwing, so pushSubscriptionId can be null while pushType, parsed
                    // separately below, is not.
                    it.isSubscriptionPurchaseLink()
                }
                ?.let { Uri.parse(it) }
                ?.pathSegments
                ?.getOrNull(2),
            pushType = args.subscriptionUrl
                ?.takeIf {
                    it.isSubscriptionPurchaseLink()
                }
                ?.let {
                    // Type.fromDeeplink receives the whole link string, not the parsed path
                    // segments.
                    Type.fromDeeplink(it)
                },
            scrollToAvailableSubscriptions = false,
            purchaseSubscription = null,
            detailedConditionsBottomSheetIsShow = false,
            lifecycleState = LifecycleState.NOT_CREATED,
            isPollingActive = false
        )
    }
}
