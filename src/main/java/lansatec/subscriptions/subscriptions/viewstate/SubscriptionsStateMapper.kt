/*
 * Turns a subscriptions store state into the view state the subscriptions screen renders. The
 * mapper is itself a function type, so callers invoke it with each new state. The sub-mappers are
 * built once at construction and reused on every call. Each call filters the coupons by
 * offline-purchase permission and picks a screen status by a fixed priority. It then formats
 * coupon labels and prices, chooses a list title from string resources, and hands the active,
 * prolong, next-subscription and purchase-dialog parts to the sub-mappers. Nothing is stored
 * between calls besides the constructor dependencies.
 */
package lansatec.subscriptions.subscriptions.viewstate

import lansatec.subscriptions.SubscriptionsErrorTextFormatter
import lansatec.subscriptions.scan.SubscriptionScanVisibility
import lansatec.subscriptions.subscriptions.SubscriptionCouponListItem
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import lansatec.subscriptions.subscriptions.viewstate.submappers.ActiveSubscriptionMapper
import lansatec.subscriptions.subscriptions.viewstate.submappers.DateMapper
import lansatec.subscriptions.subscriptions.viewstate.submappers.NextSubscriptionMapper
import lansatec.subscriptions.subscriptions.viewstate.submappers.ProlongViewStateMapper
import lansatec.subscriptions.subscriptions.viewstate.submappers.PurchaseDialogMapper
import lansatec.subscriptions.subscriptions.viewstate.substates.AboutSubscriptionViewState
import lansatec.subscriptions.utils.getFractionalPart

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.coupon.CouponLabelViewState

import java.util.Locale

import kotlinx.collections.immutable.toImmutableList

class SubscriptionsStateMapper(
    private val context: Context,
    private val errorTextFormatter: SubscriptionsErrorTextFormatter,
    private val togglesRepository: TogglesRepository,
    private val isOfflinePurchaseAllowed: IsOfflinePurchaseAllowed,
    private val isOfflineSubscriptionPriceShown: IsOfflineSubscriptionPriceShown,
) : (SubscriptionsStore.State) -> SubscriptionsViewState {

    /**
     * Built once and handed to the active, prolong and next-subscription mappers so all three
     * share this instance.
     */
    private val dateMapper = DateMapper(context)
    private val activeSubscriptionMapper =
        ActiveSubscriptionMapper(context, dateMapper, togglesRepository)
    private val prolongMapper = ProlongViewStateMapper(context, dateMapper)
    private val nextSubscriptionMapper = NextSubscriptionMapper(context, dateMapper)
    private val purchaseDialogMapper = PurchaseDialogMapper(context)

    override fun invoke(state: SubscriptionsStore.State): SubscriptionsViewState {

        val isPurchaseButtonLoading = state.fullScreenButtonIsLoading
        val subscriptionInfo = state.subscriptionInfo
        val error = state.error
        val isLoading = state.isLoading
        // Takes the first actual subscription whatever its status, so a list that starts with a
        // NEXT entry yields that same item as both active and next.
        val activeSubscription = state.actualSubscriptions?.firstOrNull()
        val nextSubscription =
            state.actualSubscriptions?.firstOrNull { it.data.subscription?.status == Subscription.Data.Subscription.Status.NEXT }
        // Counts every NEXT entry; the result is null rather than zero when actualSubscriptions is
        // null.
        val nextSubSize =
            state.actualSubscriptions?.count { it.data.subscription?.status == Subscription.Data.Subscription.Status.NEXT }
        // Coupons the offline-purchase check rejects are dropped here, so they count toward
        // neither the empty status, the list items nor the title; a null list stays null.
        val couponList = state.subscriptionCoupons?.filter { coupon ->
            isOfflinePurchaseAllowed(contentGuid = coupon.contentGuid)
        }
        // Branches are tried in order, so an error wins over loading and loading wins over a busy
        // purchase button. EMPTY is chosen only when both the filtered coupons and the actual
        // subscriptions are null or empty. For example, an error while isLoading is true still
        // yields ERROR.
        val screenStatus = when {
            error != null -> SubscriptionsViewState.ScreenViewState.ERROR
            isLoading -> SubscriptionsViewState.ScreenViewState.LOADING
            isPurchaseButtonLoading -> SubscriptionsViewState.ScreenViewState.DUMMY
            couponList.isNullOrEmpty() && state.actualSubscriptions.isNullOrEmpty() -> SubscriptionsViewState.ScreenViewState.EMPTY_WITH_SWIPE_TO_REFRESH
            else -> SubscriptionsViewState.ScreenViewState.SUCCESS_WITH_SWIPE_TO_REFRESH
        }
        val subscriptionListItems = couponList?.map {
            val discountText = it.data.subscription?.discountValue.orEmpty()
            // A missing discount becomes empty title text. A null isOnline is treated as offline
            // and gets violet. The color is passed as a lambda, so LocalAppColors.current is read
            // where the label invokes it rather than inside this mapper.
            val couponLabelViewState = CouponLabelViewState(
                titleText = discountText,
                backgroundColor = if (it.data.subscription?.isOnline ?: false) {
                    { LocalAppColors.current.accentBlue }
                } else {
                    { LocalAppColors.current.accentViolet }
                },
            )
            // An unparsable or missing price is shown as zero
            val excludingVAT =
                it.data.subscription?.price?.let { price ->
                    try {
                        price.toDouble()
                    } catch (e: NumberFormatException) {
                        0.0
                    }
                } ?: 0.0
            val priceText = buildString {
                // When the fractional part comes back as "0" or "00" the price is printed through
                // toInt, which truncates. Otherwise it gets two decimals with a dot separator from
                // Locale.US, so 149.5 prints as 149.50.
                excludingVAT.getFractionalPart().let {
                    if (arrayOf("0", "00").contains(it)) {
                        append(excludingVAT.toInt().toString())
                    } else {
                        append(
                            String.format(
                                Locale.US,
                                "%.02f",
                                excludingVAT,
                            ),
                        )
                    }
                }
            }
            // The formatted number is inserted into the subscription_item_price resource, so any
            // currency text comes from that string.
            SubscriptionCouponListItem(
                subscription = it,
                label = couponLabelViewState,
                couponItemPrice = context.getString(R.string.subscription_item_price, priceText),
            )
        } ?: emptyList()
        val listItems = subscriptionListItems.toImmutableList()
        val actualSubscriptionListItems = state.actualSubscriptions.orEmpty().toImmutableList()
        // The title is null when the filtered coupon list is null or empty. When the user has no
        // actual subscriptions, the not-activated title is used. Otherwise exactly one coupon
        // picks the singular title, and any other count picks the plural one.
        val listTitle = couponList?.let {
            if (couponList.isNotEmpty()) {
                if (!state.actualSubscriptions.isNullOrEmpty()) {
                    if (couponList.size == 1) {
                        context.getString(R.string.other_subscriptions_title_one)
                    } else {
                        context.getString(R.string.other_subscriptions_title_few)
                    }
                } else {
                    context.getString(R.string.other_subscriptions_title_not_activated)
                }
            } else {
                null
            }
        }
        val skeletonVisibility = state.actualSubscriptions.isNullOrEmpty()
        // The store's subscription info reaches the view only while there are no actual
        // subscriptions.
        val subscriptionInfoGet = if (skeletonVisibility) subscriptionInfo else null
        // A full-screen error exists only when the state carries an error, and its retry spinner
        // follows the purchase button loading flag.
        val fullScreenError = error?.let {
            SubscriptionsViewState.FullScreenErrorViewState(
                title = errorTextFormatter.getFullscreenErrorTitle(it),
                subtitle = errorTextFormatter.getFullscreenErrorSubtitle(it),
                isRetryButtonLoading = isPurchaseButtonLoading,
            )
        }
        // A null active or next subscription is passed to the sub-mappers as is, and they decide
        // what null renders as.
        val activeSubscriptionViewState = activeSubscriptionMapper(activeSubscription)
        val prolongViewState =
            prolongMapper(activeSubscription?.data?.subscription, nextSubscription)
        val nextSubscriptionViewState = nextSubscriptionMapper(nextSubscription, nextSubSize)
        // The header falls back to the about_subscription resource; items stay null when the info
        // or its list is null.
        val about = AboutSubscriptionViewState(
            header = subscriptionInfo?.header
                ?: context.resources.getString(R.string.about_subscription),
            items = subscriptionInfo?.list?.map { item ->
                AboutSubscriptionViewState.Item(
                    title = item.title,
                    subtitle = item.subtitle,
                )
            }?.toImmutableList(),
        )
        val purchaseDialogInfo = purchaseDialogMapper(
            subscription = state.purchaseSubscription,
            type = state.pushType,
        )
        return SubscriptionsViewState(
            subscriptionCoupons = listItems,
            subscriptionListItems = actualSubscriptionListItems,
            listTitle = listTitle,
            fullScreenError = fullScreenError,
            subscriptionInfo = subscriptionInfoGet,
            activeSubscription = activeSubscriptionViewState,
            isLoading = isLoading,
            isSwipeRefreshing = state.isSwipeRefreshing,
            isPollingActive = state.isPollingActive,
            prolongSubscription = prolongViewState,
            aboutSubscription = about,
            nextSubscription = nextSubscriptionViewState,
            purchaseSubscription = purchaseDialogInfo,
            isActiveSubscriptionCancelable = activeSubscription?.data?.subscription?.let {
                // A null auto-prolongation flag counts as enabled, so only an explicit false
                // blocks cancelling. The status must also be ACTIVE, NO_PAYMENT_METHOD or
                // NO_PAYMENT, and no active subscription yields false.
                it.isAutoProlongationEnabled != false && it.status in listOf(
                    Subscription.Data.Subscription.Status.ACTIVE,
                    Subscription.Data.Subscription.Status.NO_PAYMENT_METHOD,
                    Subscription.Data.Subscription.Status.NO_PAYMENT,
                )
            } ?: false,
            screenViewState = screenStatus,
            scrollToAvailableSubscriptions = state.scrollToAvailableSubscriptions,
            detailedConditionsBottomSheetIsShow = state.detailedConditionsBottomSheetIsShow,
            isVisibilityScanActiveButton = (screenStatus == SubscriptionsViewState.ScreenViewState.SUCCESS_WITH_SWIPE_TO_REFRESH ||
                screenStatus == SubscriptionsViewState.ScreenViewState.SUCCESS) &&
                activeSubscription?.data?.subscription.let {
                    // This block runs only for a success status, because && short-circuits. The
                    // scan button then needs isOnline to be exactly false, so null hides it, and
                    // isNotAvailableInStore to be anything but true, with null allowed. The price
                    // toggle must be on and the status must be in activeStatuses.
                    val isPriceShown = isOfflineSubscriptionPriceShown()
                    it?.isOnline == false && it.isNotAvailableInStore != true &&
                        isPriceShown && it.status in SubscriptionScanVisibility.activeStatuses
                },
        )
    }
}
