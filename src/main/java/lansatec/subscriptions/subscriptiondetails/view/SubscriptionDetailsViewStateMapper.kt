/*
 * Turns the subscription-details store State into the SubscriptionDetailsViewState the screen
 * renders. It rebuilds everything on each call from state.subscription and the two UI flags,
 * isOfferLoading and detailedConditionsBottomSheetIsShow. The value, limit and price strings are
 * parsed to numbers, and the benefit type and status then choose icons, string resources, titles
 * and the button type. Two injected lambdas add outside decisions: one can veto a purchase button
 * for the content guid, and the other gates the scan button. No state is kept between calls.
 */
package lansatec.subscriptions.subscriptiondetails.view

import lansatec.subscriptions.scan.SubscriptionScanVisibility
import lansatec.subscriptions.subscriptiondetails.SubscribeButtonType
import lansatec.subscriptions.subscriptiondetails.mvi.SubscriptionDetailsStore.State
import lansatec.subscriptions.utils.getFractionalPart
import lansatec.subscriptions.utils.toDoubleOrZero
import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.Subscription.Data.Subscription.BenefitType
import com.torletor.platform.entity.coupons.Subscription.Data.Subscription.Status
import com.torletor.platform.toggle.TogglesRepository
import java.util.Locale
import java.util.Objects
import kotlinx.collections.immutable.toImmutableList

class SubscriptionDetailsViewStateMapper(
    private val context: Context,
    private val togglesRepository: TogglesRepository,
    private val isOfflinePurchaseAllowed: (String) -> Boolean,
    private val isOfflineSubscriptionPriceShown: () -> Boolean
) : (State) -> SubscriptionDetailsViewState {

    override fun invoke(state: State): SubscriptionDetailsViewState {
        val sub = state.subscription
        val type = sub.benefitType
        val rules = sub.rulesFull
        val currentValue = sub.benefitCurrentValue
        val notAvailableInStore = sub.isNotAvailableInStore
        val hasAutoResubscribe = sub.isAutoProlongationEnabled
        val status = sub.status
        val benefitIcon = when (type) {
            BenefitType.POINTS -> {
                R.drawable.lp_core_uikit_ic_loyalty_bonus_24
            }
            BenefitType.PERCENT -> {
                R.drawable.lp_core_uikit_ic_percent_24
            }
        }
        // A value whose fractional part text is "0" or "00" is shown as a truncated integer. Any
        // other value gets two decimals with Locale.US, so the separator is always a dot, for
        // example 12.5 becomes "12.50".
        val currentValueWithZerosFraction = currentValue.toDoubleOrZero()
        val fractionalPart = currentValueWithZerosFraction.getFractionalPart()
        val fractionIsZero = fractionalPart in arrayOf("0", "00")
        val currentValueString = if (fractionIsZero) {
            currentValueWithZerosFraction.toInt().toString()
        } else {
            String.format(Locale.US, "%.02f", currentValueWithZerosFraction)
        }
        val benefit = when (type) {
            BenefitType.POINTS -> if (fractionIsZero) {
                // Whole points go through plurals, so the grammatical form follows the integer
                // count, with the formatted number passed as the argument. Fractional points skip
                // plurals and join the number with a fixed fractional label.
                context.resources.getQuantityString(R.plurals.points, currentValueWithZerosFraction.toInt(), currentValueString)
            } else {
                context.getString(R.string.two_strings_by_space).format(currentValueString, context.getString(R.string.points_with_fractional))
            }
            else -> context.getString(R.string.subscription_discount_currency).format(currentValueString, "₽")
        }
        var current = 0.0
        try {
            current = currentValue.toDouble()
        } catch (ignored: NumberFormatException) {}
        val benefitLimitWithZerosInFraction = sub.benefitLimit.toDoubleOrZero()

        val benefitType = when (type) {
            BenefitType.POINTS -> {
                val benefitSubtitleType = when (status) {
                    // Statuses not in this list fall to the expired subtitle.
                    Status.ACTIVE, Status.SOON_WILL_BE_EXPIRED, Status.SOON_WILL_BE_FINISHED, Status.WITHDRAWAL_ERROR, Status.PAYMENT_IN_PROGRESS, Status.AUTO_PROLONGATION_IN_PROGRESS ->
                        if (current < benefitLimitWithZerosInFraction) {
                            R.string.points_under_max
                        } else {
                            R.string.points_equals_max
                        }
                    else -> R.string.points_expired
                }
                context.getString(benefitSubtitleType)
            }
            else -> {
                // Percent subtitles use the same status list and threshold comparison as the
                // points branch above. Only the string resources differ.
                val benefitSubtitleType = when (status) {
                    Status.ACTIVE, Status.SOON_WILL_BE_EXPIRED, Status.SOON_WILL_BE_FINISHED, Status.WITHDRAWAL_ERROR, Status.PAYMENT_IN_PROGRESS, Status.AUTO_PROLONGATION_IN_PROGRESS ->
                        if (current < benefitLimitWithZerosInFraction) {
                            R.string.percent_under_max
                        } else {
                            R.string.percent_equals_max
                        }
                    else -> R.string.percent_expired
                }
                context.getString(benefitSubtitleType)
            }
        }
        // The button text is chosen from status alone, apart from the button type below. An ACTIVE
        // subscription whose type resolves to EMPTY still gets the prolongation text, and unlisted
        // statuses get an empty string.
        val buttonText = when (status) {
            Status.ACTIVE, Status.SOON_WILL_BE_EXPIRED, Status.SOON_WILL_BE_FINISHED ->
                context.getString(R.string.subscription_details_apply_autoprolongation)
            Status.NOT_ACTIVATED, Status.TO_SUBSCRIBE ->
                context.getString(R.string.subscription_details_to_subscribe)
            Status.WITHDRAWAL_ERROR ->
                context.getString(R.string.subscription_details_resubscribe)
            else -> ""
        }
        val subscriptionId = state.contentGuid
        val isAvailableForOnlinePurchase = sub.isAvailableForOnlinePurchase
        // The flags are Boolean-nullable and compared with == true or == false, so null never
        // satisfies a condition. For example, ACTIVE with online purchase true but
        // auto-prolongation null yields EMPTY. The SOON_WILL_BE_* statuses ignore
        // auto-prolongation. WITHDRAWAL_ERROR ignores the online-purchase flag and needs both
        // other flags to be exactly false.
        val buttonType = when (status) {
            Status.ACTIVE ->
                if (!(isAvailableForOnlinePurchase == true && hasAutoResubscribe == false && notAvailableInStore == false)) {
                    SubscribeButtonType.EMPTY
                } else {
                    SubscribeButtonType.PROLONGATION
                }
            Status.SOON_WILL_BE_EXPIRED, Status.SOON_WILL_BE_FINISHED ->
                if (!(isAvailableForOnlinePurchase == true && notAvailableInStore == false)) {
                    SubscribeButtonType.EMPTY
                } else {
                    SubscribeButtonType.PROLONGATION
                }
            Status.NOT_ACTIVATED, Status.TO_SUBSCRIBE -> {
                SubscribeButtonType.PURCHASE
            }
            Status.WITHDRAWAL_ERROR -> {
                if (hasAutoResubscribe == false && notAvailableInStore == false) {
                    SubscribeButtonType.PURCHASE
                } else {
                    SubscribeButtonType.EMPTY
                }
            }
            else -> SubscribeButtonType.EMPTY
        }
            .let {
                // Only PURCHASE can be downgraded here, keyed by the content guid. PROLONGATION
                // and EMPTY pass through untouched.
                if (it == SubscribeButtonType.PURCHASE && !isOfflinePurchaseAllowed(subscriptionId)) {
                    SubscribeButtonType.EMPTY
                } else { it }
            }

        // Branch order matters: the specific statuses above are checked before
        // notAvailableInStore. For example, NEXT with notAvailableInStore true keeps the next
        // title, while ACTIVE in the same case shows the not-available title.
        // AUTO_PROLONGATION_IN_PROGRESS reuses the active title.
        val appBarTitle = when {
            status == Status.NOT_ACTIVATED -> {
                context.getString(R.string.subscription_details_title_not_activated)
            }
            status == Status.PAYMENT_IN_PROGRESS -> {
                context.getString(R.string.subscription_details_title_in_progress)
            }
            status == Status.AUTO_PROLONGATION_IN_PROGRESS -> {
                context.getString(R.string.subscription_details_title_is_active)
            }
            status == Status.NEXT -> {
                context.getString(R.string.subscription_details_title_next)
            }
            notAvailableInStore == true -> {
                context.getString(R.string.subscription_details_title_not_available)
            }
            status in arrayOf(Status.ACTIVE, Status.SOON_WILL_BE_EXPIRED, Status.SOON_WILL_BE_FINISHED) -> {
                context.getString(R.string.subscription_details_title_is_active)
            }
            status == Status.WITHDRAWAL_ERROR -> {
                when (hasAutoResubscribe) {
                    true -> context.getString(R.string.subscription_details_title_is_active)
                    false -> context.getString(R.string.subscription_details_title_expired)
                    else -> ""
                }
            }
            status == Status.EXPIRED -> {
                context.getString(R.string.subscription_details_title_expired)
            }
            else -> ""
        }
        val appBarDetailsAction = when {
            // MoreDetails needs both NOT_ACTIVATED and non-empty rules, and a toggle chooses which
            // title it carries. NOT_ACTIVATED with empty rules falls through and gets no action,
            // because its status is not in the manage list below.
            status == Status.NOT_ACTIVATED && !rules.isNullOrEmpty() -> {
                val offerTitle = if (togglesRepository.expSubscriptionsPaymentService()) {
                    context.getString(R.string.without_active_online_subscription_details)
                } else {
                    context.getString(R.string.without_active_online_subscription_bar_title)
                }
                SubscriptionDetailsViewState.AppBar.ActionType.MoreDetails(Objects.requireNonNull(offerTitle))
            }
            // A null flag counts as enabled here, unlike the strict == false checks used for the
            // button type.
            hasAutoResubscribe != false -> when (status) {
                Status.AUTO_PROLONGATION_IN_PROGRESS, Status.ACTIVE, Status.WITHDRAWAL_ERROR -> SubscriptionDetailsViewState.AppBar.ActionType.ManageIcon
                else -> null
            }
            else -> null
        }
        val appBar = SubscriptionDetailsViewState.AppBar(appBarTitle, appBarDetailsAction)
        val subscriptionImage = SubscriptionDetailsViewState.SubscriptionImage(
            logo = sub.imageLogoMobile?.getBestImageOrEmpty(),
            mainImage = sub.mainImage.orEmpty(),
            mainImageLabelText = sub.discountValueDetail.orEmpty()
        )
        val description = sub.subtitle.orEmpty()
        val shortDescription = sub.shortDescription
        val banner = sub.restrictionText.orEmpty()
        val benefitElement = SubscriptionDetailsViewState.Benefit(
            icon = benefitIcon,
            text = benefit,
            canShowPoints = when (status) {
                // Points are shown for exactly the statuses that also get the under-max or
                // equals-max subtitles.
                Status.ACTIVE, Status.SOON_WILL_BE_EXPIRED, Status.SOON_WILL_BE_FINISHED, Status.WITHDRAWAL_ERROR, Status.PAYMENT_IN_PROGRESS, Status.AUTO_PROLONGATION_IN_PROGRESS -> true
                else -> false
            },
            text2 = benefitType
        )
        // A null or unparseable price becomes 0.0 and is displayed as "0". A price of 199.9
        // follows the same rounding rule as the benefit value and shows as "199.90".
        val benefitPriceValue = sub.price.let {
            try {
                it?.toDouble() ?: 0.0
            } catch (e: NumberFormatException) {
                0.0
            }
        }
        val priceIsRound = benefitPriceValue.getFractionalPart() in arrayOf("0", "00")
        val priceMask = if (priceIsRound) {
            benefitPriceValue.toInt().toString()
        } else {
            String.format(Locale.US, "%.02f", benefitPriceValue)
        }
        val price = context.getString(R.string.subscription_details_price).format(priceMask, "₽")
        val categories = sub.categories.orEmpty().toImmutableList()
        // Unlike categories, the list is converted without an empty fallback, so it must be
        // non-null here.
        val subscriptionsList = sub.list.toImmutableList()
        val subscribeButton = SubscriptionDetailsViewState.SubscribeButton(buttonType, buttonText)
        val offer = SubscriptionDetailsViewState.Offer(
            withButton = status != Status.NOT_ACTIVATED,
            isLoading = state.isOfferLoading
        )
        val isShowDetailedConditionsBottomSheet = state.detailedConditionsBottomSheetIsShow
        val termsUrl = rules.orEmpty()
        val contentType = if (status == Status.NOT_ACTIVATED) {
            SubscriptionDetailsViewState.ScreenContentType.ONLINE_NOT_ACTIVATED
        } else {
            SubscriptionDetailsViewState.ScreenContentType.ONLINE_ACTIVATED
        }
        val isOnline = sub.isOnline
        // This reads the final button type after the offline-purchase veto, so a vetoed purchase
        // does not count.
        val isPurchase = buttonType == SubscribeButtonType.PURCHASE
        val isPriceShown = isOfflineSubscriptionPriceShown()
        // Scanning is only offered for offline subscriptions available in store
        val showScanButton = if (isOnline == false && notAvailableInStore != true && isPriceShown) {
            // SOON_WILL_BE_EXPIRED is decided by the final button type rather than by the shared
            // active-status set that every other status uses.
            when (status) {
                Status.SOON_WILL_BE_EXPIRED -> isPurchase
                else -> SubscriptionScanVisibility.activeStatuses.contains(status)
            }
        } else {
            false
        }
        return SubscriptionDetailsViewState(
            appBar = appBar,
            image = subscriptionImage,
            description = description,
            shortDescription = shortDescription,
            shortDescriptionActive = sub.shortDescriptionActive,
            banner = banner,
            benefitElement = benefitElement,
            price = price,
            categories = categories,
            subscriptionsList = subscriptionsList,
            subscribeButton = subscribeButton,
            offer = offer,
            isShowDetailedConditionsBottomSheet = isShowDetailedConditionsBottomSheet,
            termsUrl = termsUrl,
            contentType = contentType,
            showScanButton = showScanButton
        )
    }

}
