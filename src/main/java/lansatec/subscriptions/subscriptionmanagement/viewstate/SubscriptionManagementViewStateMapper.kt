/*
 * Turns the subscription management store state into the view state the screen renders, resolving
 * strings and drawables through the held Context. A single invoke call reads the subscription, the
 * default payment binding and the loading and error flags. From them it derives the card texts,
 * dates, colors, warning block, payment section and cancel bottom sheet. Dates go through the
 * private mapDate helper, which splits a date string into a day number and a month name from a
 * string resource array.
 */
package lansatec.subscriptions.subscriptionmanagement.viewstate

import lansatec.subscriptions.subscriptionmanagement.mvi.SubscriptionManagementStore
import lansatec.subscriptions.subscriptionmanagement.viewstate.SubscriptionManagementViewState.PaymentTypeInfo
import lansatec.subscriptions.utils.formatToDateObjectWithoutTimezone
import lansatec.subscriptions.utils.getFractionalPart

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.uikit.LocalAppColors

import java.util.Calendar

/**
 * Acts as a plain function type, so callers can apply it to each new store state; it keeps no
 * state besides the Context.
 */
class SubscriptionManagementViewStateMapper(
    private val context: Context
) : (SubscriptionManagementStore.State) -> SubscriptionManagementViewState {
    override fun invoke(state: SubscriptionManagementStore.State): SubscriptionManagementViewState {
        val subscriptionItem = state.subscription
        val defaultBinding = state.defaultBinding
        val isFirstTimeLoading = state.isFirstTimeLoading
        val isExpEnabled = state.expSubscriptionsPaymentService
        // Binding details appear only when the payment service experiment flag is on and a default
        // binding exists. Only the first entry of its list is used, and an empty list or an
        // unlisted payment type id yields null.
        val paymentServiceBinding =
            if (isExpEnabled && defaultBinding != null) {
                val paymentTypeId = defaultBinding.paymentTypeId
                val binding = defaultBinding.list.firstOrNull()
                if (binding != null) {
                    val cardNumber = binding.maskedCardNumber
                    val paymentSystem = binding.paymentSystem

                    // 302 - bank card, 802 - TaldaVel, 910 - SBP; other types have no binding info
                    when (paymentTypeId) {
                        // The title keeps only the last four characters of the masked number, so a
                        // value ending in 1234 reads as •••• 1234, and a null number leaves just
                        // the dots. The icon falls back to a generic card for any payment system
                        // other than the three listed.
                        302 -> PaymentTypeInfo.PaymentServiceBinding(
                            title = "•••• ${
                                cardNumber.orEmpty().takeLast(4)
                            }",
                            iconRes = when (PaymentSystem.fromString(paymentSystem)) {
                                PaymentSystem.MIR -> R.drawable.lp_core_uikit_ic_mir_32
                                PaymentSystem.VISA -> R.drawable.lp_core_uikit_ic_visa_32
                                PaymentSystem.MASTERCARD -> R.drawable.lp_core_uikit_ic_mastercard_32
                                else -> R.drawable.lp_core_uikit_ic_credit_card
                            },
                        )

                        802 -> PaymentTypeInfo.PaymentServiceBinding(
                            title = "TaldaVel •••• ${
                                cardNumber.orEmpty().takeLast(4)
                            }",
                            iconRes = R.drawable.lp_core_uikit_ic_sber_pay_32,
                        )

                        // The bank name alone is the title, and a missing name gives an empty
                        // title rather than null.
                        910 -> PaymentTypeInfo.PaymentServiceBinding(
                            title = binding.bankName.orEmpty(),
                            iconRes = R.drawable.lp_core_uikit_ic_sbp_24,
                        )

                        else -> null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        // True when the experiment is on but no default binding was loaded, the first load has
        // finished and there is no payment type error; it later drives the add payment method
        // warning.
        var refreshingError =
            isExpEnabled && defaultBinding == null && !isFirstTimeLoading && state.isPaymentTypeError.not()
        val id = subscriptionItem.idParam
        val isNotAvailableInStore = subscriptionItem.isNotAvailableInStore
        val endDate = subscriptionItem.endDate.orEmpty()
        // isNotAvailableInStore is nullable, so comparing it with true treats null like false, and
        // the subscription counts as available.
        val isNeedToShowEnd = isNotAvailableInStore == true
        val subscriptionStatus = subscriptionItem.status
        val subscriptionName = subscriptionItem.subtitle.orEmpty()
        val isColorsBlocked = isNotAvailableInStore == true
        // For a subscription unavailable in store, the end date is not parsed and both parts are
        // empty strings.
        val mappedEndDate = if (isColorsBlocked) Pair("", "") else mapDate(endDate)
        val dayAndMonth = mappedEndDate.first
        val monthOnly = mappedEndDate.second

        // Active subscriptions get a fixed label. Prolong soon, cancelled and error statuses get
        // the end day and month inserted into the ends-at text. Any other status, and every
        // unavailable subscription, gets an empty subtitle.
        val bottomCardText = if (isColorsBlocked) "" else when (subscriptionStatus) {
            Subscription.Data.Subscription.Status.ACTIVE ->
                context.getString(R.string.subscription_active)

            Subscription.Data.Subscription.Status.PROLONG_SOON, Subscription.Data.Subscription.Status.CANCELLED, Subscription.Data.Subscription.Status.ERROR ->
                context.getString(
                    R.string.subscription_ends_at,
                    dayAndMonth,
                    monthOnly
                )

            else -> ""
        }
        val cardLogoIcon = subscriptionItem.imageLogoMobile?.getBestImageOrEmpty()
        // Dims the card image to 60 percent opacity when the subscription is unavailable in store;
        // null keeps full opacity.
        val bgAlpha = when (isNotAvailableInStore) {
            true -> 0.6f
            else -> 1.0f
        }
        // The debit line is built for unavailable subscriptions and for active ones, from the next
        // withdrawal date and the price; other statuses show no debit line.
        val debitingInfoNextWithdraw =
            if (isNeedToShowEnd || subscriptionStatus == Subscription.Data.Subscription.Status.ACTIVE) {
                val debitingMapped = mapDate(subscriptionItem.nextWithdrawalDate)
                val debitingDay = debitingMapped.first
                val debitingMonth = debitingMapped.second
                // A missing price or a price string that does not parse becomes 0.0.
                val price = subscriptionItem.price?.toDoubleOrNull() ?: 0.0
                // When getFractionalPart reports "0" or "00", toInt drops the decimals. Otherwise
                // the price is printed with two decimals in the US locale, so the separator is a
                // dot; for example, 299.5 becomes 299.50.
                val withdrawPriceValue =
                    if (price.getFractionalPart() in arrayOf("0", "00")) {
                        price.toInt().toString()
                    } else {
                        String.format(java.util.Locale.US, "%.02f", price)
                    }
                context.getString(
                    R.string.subscription_debiting_info,
                    withdrawPriceValue,
                    debitingDay,
                    debitingMonth,
                )
            } else {
                ""
            }
        // Colors are composable lambdas because LocalAppColors.current can only be read during
        // composition, while this mapper runs outside it.
        val colorOnRoot: @Composable () -> Color = when (isNotAvailableInStore) {
            true -> { -> Color.White }
            else -> { -> LocalAppColors.current.textSecondary }
        }
        val colorOnLogo: @Composable () -> Color = when (isNotAvailableInStore) {
            true -> { -> Color.White }
            else -> { -> Color.Black }
        }
        // This color depends on status only, so it is chosen even when an unavailable subscription
        // has an empty subtitle.
        val colorOnBottomText: @Composable () -> Color = when (subscriptionStatus) {
            Subscription.Data.Subscription.Status.PROLONG_SOON, Subscription.Data.Subscription.Status.CANCELLED -> {
                { LocalAppColors.current.accentOrange }
            }

            Subscription.Data.Subscription.Status.ACTIVE -> {
                { LocalAppColors.current.vendorsTaldavel }
            }

            Subscription.Data.Subscription.Status.ERROR -> {
                { LocalAppColors.current.accentRed }
            }

            else -> {
                { Color.Black }
            }
        }
        val colorOnName: @Composable () -> Color = when (isNotAvailableInStore) {
            true -> { -> LocalAppColors.current.mainDisable }
            else -> { -> Color.White }
        }
        // The warning also needs an active subscription that is available in store.
        val showRefreshErrorIcon =
            refreshingError && isNeedToShowEnd.not() && subscriptionStatus == Subscription.Data.Subscription.Status.ACTIVE

        val subscriptionCard = SubscriptionManagementViewState.SubscriptionCardInfo(
            title = subscriptionName,
            subtitle = bottomCardText,
            blockIsDisabled = isNeedToShowEnd,
            image = cardLogoIcon,
            imageAlpha = bgAlpha,
            debitingInfo = debitingInfoNextWithdraw,
            subscriptionWarningInfo = when {
                // Unavailability takes priority over status, so such cards never show a warning.
                // Prolong soon and cancelled share the orange warning, and error gets the red one.
                isNotAvailableInStore == true -> null
                subscriptionStatus == Subscription.Data.Subscription.Status.PROLONG_SOON ||
                        subscriptionStatus == Subscription.Data.Subscription.Status.CANCELLED -> {
                    SubscriptionManagementViewState.SubscriptionWarningInfo(
                        text = context.getString(R.string.prolong_soon_will_be_finished_subtitle),
                        textColor = { LocalAppColors.current.accentOrange },
                        backgroundColor = { LocalAppColors.current.secondaryOrange }
                    )
                }

                subscriptionStatus == Subscription.Data.Subscription.Status.ERROR -> {
                    SubscriptionManagementViewState.SubscriptionWarningInfo(
                        text = context.getString(R.string.subscription_error_info_prolong),
                        textColor = { LocalAppColors.current.accentRed },
                        backgroundColor = { LocalAppColors.current.secondaryRed }
                    )
                }

                else -> null
            },
            showAddPaymentMethodWarning = showRefreshErrorIcon,
            debitingTextColor = colorOnRoot,
            cardTitleColor = colorOnName,
            cardSubtitleColor = colorOnBottomText,
            cardBackgroundColor = colorOnLogo
        )
        // Both visibility flags stay false while the first load is in progress, whatever the store
        // reports.
        val cancelSubscriptionAvailable =
            state.otherSubscriptionAvailable && isFirstTimeLoading.not()
        val isShowCancel = state.cancelSubscriptionAvailable && isFirstTimeLoading.not()
        val paymentTypeInfo = PaymentTypeInfo(
            isFirstTimeLoading = state.isFirstTimeLoading,
            isLoading = state.isLoading,
            isError = state.isPaymentTypeError,
            expSubscriptionsPaymentService = state.expSubscriptionsPaymentService,
            mainPaymentType = if (isExpEnabled.not() && state.mainPaymentSubscription != null) {
                // mainPaymentType is filled only when the experiment is off, while
                // paymentServiceBinding needs it on, so at most one of the two is non-null.
                state.mainPaymentSubscription.let {
                    PaymentTypeInfo.PaymentType(
                        title = it.name,
                        subtitle = context.getString(R.string.label_sbp),
                        image = it.image.orEmpty()
                    )
                }
            } else {
                null
            },
            paymentServiceBinding = paymentServiceBinding
        )
        return SubscriptionManagementViewState(
            id = id,
            cancelSubscriptionVisible = isShowCancel,
            otherSubscriptionVisible = cancelSubscriptionAvailable,
            subscriptionCardInfo = subscriptionCard,
            paymentTypeInfo = paymentTypeInfo,
            showOverlayLoader = state.showOverlayLoader,
            bottomSheetViewState = when {
                // The bottom sheet exists only while the state marks it as shown. Its title is the
                // formatted end date text, which is also inserted into the description.
                state.cancelSubscriptionBottomSheetShown -> {
                    // The end date is parsed here even for subscriptions unavailable in store,
                    // whose card dates were left empty.
                    val cancelSubscrDate = mapDate(endDate)
                    val dateCancel =
                        context.getString(
                            R.string.subscription_will_end,
                            cancelSubscrDate.first,
                            cancelSubscrDate.second
                        )
                    SubscriptionManagementViewState.CancelSubscriptionBottomSheetState(
                        title = dateCancel,
                        subtitle = context.getString(
                            R.string.subscription_cancel_subscription_description,
                            dateCancel
                        )
                    )
                }

                else -> null
            },
        )
    }

    /**
     * Returns the day of month as a plain number string and a month name from a resource array,
     * both read from the same Calendar.
     */
    private fun mapDate(date: String?): Pair<String, String> {
        val calendar = Calendar.getInstance()
        // A null or empty date leaves the calendar at the current moment, so the result then
        // describes today.
        if (date != null && date.isNotEmpty()) {
            calendar.time = date.formatToDateObjectWithoutTimezone()
        }

        val day: String = calendar.get(Calendar.DAY_OF_MONTH).toString()
        val months = context.resources.getStringArray(
            R.array.achievements_months_birth_cased
        )
        // The array is read at index MONTH plus one, where Calendar.MONTH counts from zero;
        // getOrNull and orEmpty turn an out-of-range index into an empty month name.
        val monthString = months.getOrNull(calendar.get(Calendar.MONTH) + 1).orEmpty()
        return Pair(day, monthString)
    }
}
