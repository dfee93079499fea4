/*
 * Declares the subscriptions screen's Effect hierarchy, which actors and the UI emit and the
 * reducer consumes, and the immutable State that the reducer produces. Effects cover data loading
 * and polling, navigation, bottom-sheet toggles, scroll requests, push handling and lifecycle
 * changes. A top-level helper reports whether a subscription list holds a payment or
 * auto-prolongation still in progress. The reducer uses that helper to decide whether polling may
 * stay active.
 */
package lansatec.subscriptions.subscriptions.mvi

import com.torletor.platform.entity.coupons.Subscription
import lansatec.subscriptions.subscriptions.viewstate.substates.ExtraParams
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.subscriptions.SubscriptionScanSource
import com.lansatec.subscriptions.Type
import com.lansatec.subscriptions.entity.SubscriptionInfo
import com.lansatec.subscriptions.entity.SubscriptionsUser
import com.torletor.platform.entity.NotificationsDto
import com.torletor.platform.view.state.LifecycleState

interface SubscriptionsStore {

    sealed class Effect {
        data object Idle : Effect()

        sealed class Subscriptions : Effect() {

            /**
             * PollingStarted is the only effect that sets isPollingActive to true; PollingStopped
             * and several other effects clear it.
             */
            data object PollingStarted : Subscriptions()

            data object PollingStopped : Subscriptions()

            /**
             * The reducer ignores this while polling is active; otherwise it turns on
             * isSwipeRefreshing.
             */
            data object SwipeRefresh : Subscriptions()

            data class GetAllSubscriptions(
                val isRefreshing: Boolean,
                val isLoading: Boolean
            ) : Subscriptions()

            /**
             * The reducer does not read isFromPoll; this effect replaces all three data fields and
             * clears both errors and every loading flag.
             */
            data class SubscriptionsFetched(
                val subscriptionsUser: SubscriptionsUser,
                val isFromPoll: Boolean
            ) : Subscriptions()

            data class SubscriptionsFailed(val error: BaseNetworkError?) : Subscriptions()

            /**
             * Unlike SubscriptionsFailed, this stores the error in swipeRefreshError and leaves
             * error, isLoading and fullScreenButtonIsLoading untouched.
             */
            data class SwipeRefreshSubscriptionsFailed(val error: BaseNetworkError?) : Subscriptions()
        }

        /**
         * The reducer returns the state unchanged for every Navigation effect except ChooseBank,
         * which clears pushSubscriptionId.
         */
        sealed class Navigation : Effect() {

            data class WebScreen(val url: String) : Navigation()

            data object GoToResubscribe : Navigation()

            data object ContactUs : Navigation()

            data object Faq : Navigation()

            data object Back : Navigation()

            data class ChooseBank(val bankPayload: String) : Navigation()

            data class ManageSubscription(val id: String?) : Navigation()

            data class OpenProductScanner(
                val source: SubscriptionScanSource = SubscriptionScanSource.SUBSCRIPTIONS
            ) : Navigation()

            data class MySubscriptions(val promoId: String) : Navigation()

            data class SubscriptionDetails(
                val id: String,
                val status: Subscription.Data.Subscription.Status,
            ) : Navigation()

            data class GoToSubscriptionCouponDetails(
                val subscriptionCoupon: Subscription
            ) : Navigation()

            data class OnActualSubscriptionButtonClick(
                val buttonType: ExtraParams.ButtonType,
                val status: Subscription.Data.Subscription.Status,
                val promoId: String,
                val promoTitle: String,
            ) : Navigation()
        }

        data object ScrollToAvailableSubscriptions : Effect()
        data object OnScrolledToAvailableSubscriptions : Effect()
        data class OpenPurchaseBottomSheet(val subscription: Subscription, val type: Type) :
            Effect()

        data object HidePurchaseBottomSheet : Effect()

        sealed class DetailedConditionsBottomSheet : Effect() {
            data object Show : DetailedConditionsBottomSheet()
            data object Hide : DetailedConditionsBottomSheet()
        }

        data class ChooseBankPush(val pushData: NotificationsDto) : Effect()

        /**
         * Sets pushSubscriptionId and pushType; several other effects later reset
         * pushSubscriptionId to null, but none resets pushType.
         */
        data class PushHandled(val id: String, val type: Type) : Effect()

        data class LifecycleChanged(val lifecycleState: LifecycleState) : Effect()
    }

    /**
     * The lists and subscriptionInfo stay null until the first SubscriptionsFetched. error and
     * swipeRefreshError are kept apart, so a failed swipe refresh does not replace the main error.
     */
    data class State(
        val subscriptionCoupons: List<Subscription>?,
        val actualSubscriptions: List<Subscription>?,
        val subscriptionInfo: SubscriptionInfo?,
        val error: BaseNetworkError?,
        val swipeRefreshError: BaseNetworkError?,
        val isLoading: Boolean,
        val fullScreenButtonIsLoading: Boolean,
        val isSwipeRefreshing: Boolean,
        val pushSubscriptionId: String?,
        val pushType: Type?,
        val scrollToAvailableSubscriptions: Boolean,
        val purchaseSubscription: Subscription?,
        val detailedConditionsBottomSheetIsShow: Boolean,
        val lifecycleState: LifecycleState,
        val isPollingActive: Boolean
    )
}

val IN_PROGRESS_STATUSES = setOf(
    Subscription.Data.Subscription.Status.PAYMENT_IN_PROGRESS,
    Subscription.Data.Subscription.Status.AUTO_PROLONGATION_IN_PROGRESS
)

/**
 * A null list counts as empty, and an item whose subscription is null never matches, so both give
 * false; one PAYMENT_IN_PROGRESS item among any others gives true.
 */
fun List<Subscription>?.hasInProgressSubscription(): Boolean = orEmpty().any {
    it.data.subscription?.status in IN_PROGRESS_STATUSES
}
