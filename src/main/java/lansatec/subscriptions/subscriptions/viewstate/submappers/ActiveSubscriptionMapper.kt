/*
 * Turns a platform subscription entity into the view state for one subscription card: the action
 * button, the status colour and alpha, the period and debit texts, the benefit amount, the
 * indicator text and the icon. Callers use the class as a plain function, and it returns null when
 * the entity or its nested subscription is missing. The companion predicate disableBlockMap is
 * checked again and again, and it picks the branch for most fields. A disabled block gets the lock
 * icon, 0.6 alpha, no period message and the in-progress or unavailable texts instead of amounts.
 * The payment-service toggle picks between the two sets of in-progress strings and is also passed
 * into the view state.
 */
package lansatec.subscriptions.subscriptions.viewstate.submappers

import lansatec.subscriptions.subscriptions.viewstate.substates.ActiveSubscriptionViewState
import lansatec.subscriptions.subscriptions.viewstate.substates.ExtraParams
import lansatec.subscriptions.utils.getFractionalPart
import lansatec.subscriptions.utils.toDoubleOrZero
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.entity.coupons.Subscription.Data.Subscription.BenefitType
import com.torletor.platform.entity.coupons.Subscription.Data.Subscription.Status
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.LocalAppColors
import java.math.BigDecimal
import java.util.Locale

/**
 * Implements the function type (Subscription?) -> ActiveSubscriptionViewState?, so it can be
 * passed wherever such a lambda is expected.
 */
internal class ActiveSubscriptionMapper constructor(
    private val context: Context,
    private val dateMapper: DateMapper,
    private val togglesRepository: TogglesRepository
) : (Subscription?) -> ActiveSubscriptionViewState? {
    override fun invoke(rawSubscription: Subscription?): ActiveSubscriptionViewState? {
        if (rawSubscription == null) return null
        // A subscription whose data has no nested subscription yields no view state, just like a
        // null one.
        val item = rawSubscription.data.subscription ?: return null
        val benefitCurrentValue = item.benefitCurrentValue
        val isAutoProlongationEnabled = item.isAutoProlongationEnabled
        val benefitType = item.benefitType
        val status = item.status
        val isDisabled = disableBlockMap(item)
        val isNotAvailableInStore = item.isNotAvailableInStore
        val isAvailableForOnlinePurchase = item.isAvailableForOnlinePurchase
        // The flags are nullable and are compared with == true or == false, so a null flag never
        // matches a branch and the button stays hidden. For example, ACTIVE with in-store
        // availability false, auto-prolongation false and online purchase true gives
        // MAKE_AUTO_PROLONG. EXPIRED gives the same button whatever auto-prolongation holds.
        val buttonType = when {
            status == Status.ACTIVE &&
                    isNotAvailableInStore == false &&
                    isAutoProlongationEnabled == false &&
                    isAvailableForOnlinePurchase == true -> ExtraParams.ButtonType.MAKE_AUTO_PROLONG
            (status == Status.SOON_WILL_BE_EXPIRED ||
                    status == Status.EXPIRED) &&
                    isNotAvailableInStore == false &&
                    isAvailableForOnlinePurchase == true -> ExtraParams.ButtonType.MAKE_AUTO_PROLONG
            // For WITHDRAWAL_ERROR, auto-prolongation false gives RETRY_MAKE_AUTO_PROLONG and true
            // gives CHECK_PAYMENT_METHOD. A null flag, or a subscription not explicitly available
            // in store, hides the button.
            status == Status.WITHDRAWAL_ERROR -> when {
                isNotAvailableInStore == false &&
                        isAutoProlongationEnabled == false -> ExtraParams.ButtonType.RETRY_MAKE_AUTO_PROLONG
                isNotAvailableInStore == false &&
                        isAutoProlongationEnabled == true -> ExtraParams.ButtonType.CHECK_PAYMENT_METHOD
                else -> ExtraParams.ButtonType.BUTTON_IS_HIDDEN
            }
            else -> ExtraParams.ButtonType.BUTTON_IS_HIDDEN
        }
        // Stays empty unless the subscription is ACTIVE, auto-prolongation is on, and the next
        // withdrawal date is present and non-empty.
        var isActiveAutoProlongation = ""
        if (status == Status.ACTIVE && isAutoProlongationEnabled == true) {
            item.nextWithdrawalDate?.let { nextWithdrawalDate ->
                if (nextWithdrawalDate.isNotEmpty()) {
                    // The first and second parts of the DateMapper result are used as the date and
                    // time text.
                    dateMapper(nextWithdrawalDate, false).let {
                        val date = it.first
                        val time = it.second
                        // An unparsable or missing price is shown as zero
                        val price = item.price?.let { p ->
                            try {
                                p.toDouble()
                            } catch (e: NumberFormatException) {
                                0.0
                            }
                        } ?: 0.0

                        // A fractional part of "0" or "00" prints the price as an integer through
                        // toInt. Otherwise %.02f with Locale.US gives a dot and two digits, so
                        // 199.5 becomes "199.50" on any device locale.
                        val formattedPrice = if (listOf(
                                "0", "00"
                            ).contains(price.getFractionalPart())
                        ) price.toInt().toString()
                        else String.format(Locale.US,"%.02f", price)

                        isActiveAutoProlongation =
                            context.getString(
                                R.string.subscription_debiting_info,
                                formattedPrice,
                                date, time
                            )
                    }
                }
            }
        }

        // Set only for WITHDRAWAL_ERROR when the subscription is explicitly available in store.
        val withdrawalError = status == Status.WITHDRAWAL_ERROR && isNotAvailableInStore == false
        val inProgress = status == Status.PAYMENT_IN_PROGRESS || status == Status.AUTO_PROLONGATION_IN_PROGRESS
        val alpha = if (disableBlockMap(item)) 0.6f else 1.0f
        // Each colour is wrapped in a composable lambda because LocalAppColors.current can only be
        // read during composition, and this mapper runs outside it. Statuses not listed get
        // Color.Unspecified.
        val statusColor: @Composable () -> Color = when (status) {
            Status.ACTIVE -> { { LocalAppColors.current.accentGreen } }
            Status.SOON_WILL_BE_EXPIRED, Status.SOON_WILL_BE_FINISHED -> { { LocalAppColors.current.accentOrange } }
            Status.EXPIRED, Status.WITHDRAWAL_ERROR -> { { LocalAppColors.current.accentRed } }
            else -> { { Color.Unspecified } }
        }
        // The status marker is shown only for an enabled block in one of the five listed statuses.
        val withStatus = !isDisabled && status in setOf(
            Status.ACTIVE,
            Status.SOON_WILL_BE_EXPIRED,
            Status.SOON_WILL_BE_FINISHED,
            Status.EXPIRED,
            Status.WITHDRAWAL_ERROR
        )
        val extraParams = ExtraParams(
            withStatus,
            buttonType,
            isActiveAutoProlongation,
            withdrawalError,
            inProgress,
            alpha,
            statusColor
        )

        val subscriptionUID = rawSubscription.uniqueIdentifier
        val subscriptionStatus = item.status
        // A disabled block gets an empty period message. The end date is always run through
        // DateMapper here, even when the chosen text does not use it.
        val periodMessage = if (!disableBlockMap(item)) {

            dateMapper(item.endDate, false).let {
                when {
                    // Branch order matters here. ACTIVE with auto-prolongation on must be caught
                    // before the plain ACTIVE branch, which shows the "until" date.
                    status == Status.ACTIVE && isAutoProlongationEnabled == true -> {
                        context.getString(R.string.subscription_active)
                    }
                    // Since && binds tighter than ||, this reads as (WITHDRAWAL_ERROR and
                    // auto-prolongation false) or EXPIRED.
                    status == Status.WITHDRAWAL_ERROR &&
                            isAutoProlongationEnabled == false ||
                            status == Status.EXPIRED -> {
                        context.getString(R.string.subscription_expired)
                    }
                    status == Status.ACTIVE -> {
                        context.getString(
                            R.string.subscription_active_until,
                            it.first,
                            it.second
                        )
                    }
                    // This reads as SOON_WILL_BE_EXPIRED or SOON_WILL_BE_FINISHED or
                    // (WITHDRAWAL_ERROR and auto-prolongation true). WITHDRAWAL_ERROR with a null
                    // flag falls through to the empty string.
                    status == Status.SOON_WILL_BE_EXPIRED ||
                            status == Status.SOON_WILL_BE_FINISHED ||
                            status == Status.WITHDRAWAL_ERROR &&
                            isAutoProlongationEnabled == true -> {
                        context.getString(
                            R.string.subscription_ends_at,
                            it.first,
                            it.second
                        )
                    }
                    else -> {
                        ""
                    }
                }
            }
        } else ""
        val imageLogoMobile = item.imageLogoMobile?.getBestImageOrEmpty()
        // A missing subtitle falls back to the expired title string.
        val subscriptionName =
            item.subtitle ?: context.getString(R.string.subscription_expired_title)
        val description = item.shortDescriptionActive
        // The lock icon wins over the benefit type. Only an enabled POINTS benefit gets the bonus
        // icon, and any other benefit type gets the percent icon.
        val image =
            when {
                isDisabled -> {
                    R.drawable.lp_core_uikit_ic_lock_24
                }
                benefitType == BenefitType.POINTS ->
                    R.drawable.lp_core_uikit_ic_loyalty_bonus_24
                else ->
                    R.drawable.lp_core_uikit_ic_percent_24
            }
        val isDisableBlockMap = disableBlockMap(item)
        // A disabled block shows a status title here instead of an amount. The toggle only changes
        // the wording for the two in-progress statuses.
        val benefitStatus = disableBlockMap(item).let { disableValue ->
            if (disableValue) {
                when (status) {
                    Status.PAYMENT_IN_PROGRESS -> {
                        if (togglesRepository.expSubscriptionsPaymentService()) {
                            context.getString(R.string.subscription_payment_service_in_progress_title)
                        } else {
                            context.getString(R.string.subscription_payment_progress)
                        }
                    }
                    Status.AUTO_PROLONGATION_IN_PROGRESS -> {
                        if (togglesRepository.expSubscriptionsPaymentService()) {
                            context.getString(R.string.subscription_payment_service_autoprolongation_title)
                        } else {
                            context.getString(R.string.subscription_prolong_progress)
                        }
                    }
                    else -> context.getString(R.string.subscription_is_not_available_title)
                }
            } else {
                benefitCurrentValue.toDoubleOrZero().let {
                    // Uses the same rule as the debit price: whole values print as an integer, and
                    // other values print with two decimals, e.g. 12.5 becomes "12.50".
                    val amount = if (listOf("0", "00").contains(it.getFractionalPart())) {
                        it.toInt().toString()
                    } else {
                        String.format(Locale.US,"%.02f", it)
                    }

                    if (benefitType == BenefitType.POINTS) {
                        // Whole point amounts use the points plural, with the integer as the
                        // quantity. Fractional amounts cannot pick a plural form, so they append
                        // the points_with_fractional word with the two_strings_by_space format.
                        if (listOf("0", "00").contains(it.getFractionalPart())) {
                            context.resources.getQuantityString(
                                R.plurals.points,
                                it.toInt(),
                                amount
                            )
                        } else {
                            val twoStrings = context.getString(R.string.two_strings_by_space)
                            String.format(
                                twoStrings,
                                amount,
                                context.getString(R.string.points_with_fractional)
                            )
                        }
                    } else {
                        // Any benefit type other than POINTS is shown as the amount followed by
                        // the ruble sign.
                        val twoStrings = context.getString(R.string.two_strings_by_space)

                        String.format(
                            twoStrings,
                            amount,
                            "\u20bd"
                        )
                    }
                }
            }
        }
        // Both in-progress statuses map to the same subtitle pair. All other disabled cases,
        // including being unavailable in store, use the not-available subtitle.
        val indicatorStatus = disableBlockMap(item).let { disableValue ->
            if (disableValue) {
                when (status) {
                    Status.PAYMENT_IN_PROGRESS -> {
                        if (togglesRepository.expSubscriptionsPaymentService()) {
                            context.getString(R.string.subscription_payment_service_in_progress_subtitle)
                        } else {
                            context.getString(R.string.subscription_in_progress_subtitle)
                        }
                    }
                    Status.AUTO_PROLONGATION_IN_PROGRESS -> {
                        if (togglesRepository.expSubscriptionsPaymentService()) {
                            context.getString(R.string.subscription_payment_service_in_progress_subtitle)
                        } else {
                            context.getString(R.string.subscription_in_progress_subtitle)
                        }
                    }
                    else -> {
                        context.getString(R.string.subscription_is_not_available_subtitle)
                    }
                }
            } else {
                // The current value and the limit are compared as BigDecimal built from doubles.
                // For example, 300 against a limit of 500 gives the "under max" text, while 500 or
                // more gives the "equals max" text.
                val cashback = BigDecimal(benefitCurrentValue.toDoubleOrZero())
                val limit = BigDecimal(item.benefitLimit.toDoubleOrZero())

                if (benefitType == BenefitType.POINTS) {
                    when (status) {
                        // ACTIVE, SOON_WILL_BE_EXPIRED, SOON_WILL_BE_FINISHED and WITHDRAWAL_ERROR
                        // all compare against the limit. EXPIRED has its own text, and any other
                        // status gives an empty string.
                        Status.ACTIVE, Status.SOON_WILL_BE_EXPIRED -> {
                            if (cashback < limit) {
                                context.getString(R.string.points_under_max)
                            } else {
                                context.getString(R.string.points_equals_max)
                            }
                        }
                        Status.EXPIRED -> {
                            context.getString(R.string.points_expired)
                        }
                        Status.SOON_WILL_BE_FINISHED,
                        Status.WITHDRAWAL_ERROR -> {
                            if (cashback < limit) {
                                context.getString(R.string.points_under_max)
                            } else {
                                context.getString(R.string.points_equals_max)
                            }
                        }
                        else -> ""
                    }
                } else {
                    when (status) {
                        // This mirrors the POINTS branch but uses the percent strings.
                        Status.ACTIVE, Status.SOON_WILL_BE_EXPIRED -> {
                            if (cashback < limit) {
                                context.getString(R.string.percent_under_max)
                            } else {
                                context.getString(R.string.percent_equals_max)
                            }
                        }
                        Status.EXPIRED -> {
                            context.getString(R.string.percent_expired)
                        }
                        Status.SOON_WILL_BE_FINISHED,
                        Status.WITHDRAWAL_ERROR -> {
                            if (cashback < limit) {
                                context.getString(R.string.percent_under_max)
                            } else {
                                context.getString(R.string.percent_equals_max)
                            }
                        }
                        else -> ""
                    }
                }
            }
        }
        // The toggle is read once more here so the view can branch on it too.
        val isPaymentServiceFeatureEnabled = togglesRepository.expSubscriptionsPaymentService()

        // The arguments are positional, so their order must match the ActiveSubscriptionViewState
        // constructor.
        return ActiveSubscriptionViewState(
            extraParams,
            subscriptionUID,
            subscriptionStatus,
            periodMessage,
            imageLogoMobile,
            subscriptionName,
            description,
            image,
            isDisableBlockMap,
            benefitStatus,
            indicatorStatus,
            isPaymentServiceFeatureEnabled
        )
    }

    companion object {
        // A block is disabled when it is unavailable in store or a payment is being processed
        fun disableBlockMap(item: Subscription.Data.Subscription) =
            item.run {
                // A null isNotAvailableInStore does not disable the block, because only an
                // explicit true counts.
                isNotAvailableInStore == true ||
                        status == Status.PAYMENT_IN_PROGRESS ||
                        status == Status.AUTO_PROLONGATION_IN_PROGRESS
            }
    }
}
