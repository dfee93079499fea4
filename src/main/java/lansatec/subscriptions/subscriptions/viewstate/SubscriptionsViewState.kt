package lansatec.subscriptions.subscriptions.viewstate

import lansatec.subscriptions.subscriptions.SubscriptionCouponListItem
import lansatec.subscriptions.subscriptions.viewstate.substates.AboutSubscriptionViewState
import lansatec.subscriptions.subscriptions.viewstate.substates.ActiveSubscriptionViewState
import lansatec.subscriptions.subscriptions.viewstate.substates.NextSubscriptionViewState
import lansatec.subscriptions.subscriptions.viewstate.substates.ProlongSubscriptionViewState
import lansatec.subscriptions.subscriptions.viewstate.substates.PurchaseDialogViewState
import com.lansatec.subscriptions.entity.SubscriptionInfo
import com.torletor.platform.entity.coupons.Subscription
import kotlinx.collections.immutable.ImmutableList

data class SubscriptionsViewState(
    val subscriptionCoupons: ImmutableList<SubscriptionCouponListItem>,
    val subscriptionListItems: ImmutableList<Subscription>,
    val listTitle: String?,
    val fullScreenError: FullScreenErrorViewState?,
    val subscriptionInfo: SubscriptionInfo?,
    val activeSubscription: ActiveSubscriptionViewState?,
    val isLoading: Boolean,
    val isSwipeRefreshing: Boolean,
    val isPollingActive: Boolean,
    val prolongSubscription: ProlongSubscriptionViewState?,
    val aboutSubscription: AboutSubscriptionViewState,
    val nextSubscription: NextSubscriptionViewState?,
    val purchaseSubscription: PurchaseDialogViewState?,
    val isActiveSubscriptionCancelable: Boolean,
    val screenViewState: ScreenViewState,
    val scrollToAvailableSubscriptions: Boolean,
    val detailedConditionsBottomSheetIsShow: Boolean,
    val isVisibilityScanActiveButton: Boolean,
) {
    data class FullScreenErrorViewState(
        val title: String,
        val subtitle: String,
        val isRetryButtonLoading: Boolean,
    )

    enum class ScreenViewState {
        LOADING,
        ERROR,
        DUMMY,
        EMPTY,
        EMPTY_WITH_SWIPE_TO_REFRESH,
        SUCCESS,
        SUCCESS_WITH_SWIPE_TO_REFRESH,
        NO_ACTIVE_SUBSCRIPTION_SUCCESS,
    }
}
