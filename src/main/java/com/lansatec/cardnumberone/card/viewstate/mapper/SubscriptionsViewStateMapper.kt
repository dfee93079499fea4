/*
 * Maps the subscriptions sub-state into what the card home screen shows: a banner flag, a card for
 * the first actual subscription, or neither, plus an optional snackbar error text. invoke first
 * decides between banner and card. For a card it then derives the styling flags, title,
 * description and date line from the subscription's status, store availability and
 * auto-prolongation flag, resolving texts through the Context. Two companion helpers hold the
 * red-title and not-available rules that several of these steps reuse. The top-level
 * mapSubscriptionsSnackbar turns the error formatter's text into a snackbar state or null.
 */
package com.lansatec.cardnumberone.card.viewstate.mapper

import android.content.Context
import com.lansatec.cardnumberone.card.viewstate.ActiveSubscriptionViewState
import com.lansatec.cardnumberone.card.viewstate.ExtraParams
import com.lansatec.cardnumberone.card.viewstate.SubscriptionsViewState
import com.lansatec.cardnumberone.error.CardOneErrorTextFormatter
import com.lansatec.cardnumberone.substates.SubscriptionsState
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.helpers.parseToDateObjectWithoutTimezone
import com.torletor.uikit.LocalAppColors
import java.math.BigDecimal
import java.util.Calendar
import com.lansatec.cardnumberone.card.viewstate.CardHomeGlobalSnackbarViewState

/**
 * Keeps only the Context for resources and the error formatter, so one instance can be invoked for
 * every new SubscriptionsState.
 */
internal class SubscriptionsViewStateMapper(
    private val context: Context,
    private val errorMapper: CardOneErrorTextFormatter
) : (SubscriptionsState) -> SubscriptionsViewState {

    override fun invoke(state: SubscriptionsState): SubscriptionsViewState {
        val subscriptionsUser = state.subscriptionsUser
        val coupons = subscriptionsUser.subscriptionCoupons
        val actualSubscriptions = subscriptionsUser.actualSubscriptions
        val subscriptionInfo = subscriptionsUser.subscriptionInfo
        // the first actual subscription is unavailable in store, but some coupon subscription is available
        val hasSubscription = actualSubscriptions.isNotEmpty() &&
                actualSubscriptions.firstOrNull()
                    ?.data?.subscription
                    ?.let { if (!subscriptionIsNotAvailable(it)) null else it } != null &&
                coupons.any { it.data.subscription?.isNotAvailableInStore == false } ||
                (actualSubscriptions.isEmpty() && subscriptionInfo?.isAvailable == true)

        // hasSubscription groups as (actual list non-empty && first is not available && some
        // coupon has isNotAvailableInStore == false) || (actual list empty &&
        // subscriptionInfo.isAvailable == true), because && binds tighter than ||. When it is true
        // no card is built and only the banner flag is set. Example: an empty actual list with
        // isAvailable true gives the banner and a null card. With isAvailable false it gives
        // neither.
        val subscriptionViewState = if (hasSubscription) {
            null
        } else {
            actualSubscriptions.firstOrNull()
        }?.let { subscriptionCoupon ->
            val subscription = subscriptionCoupon.data?.subscription
            // A coupon whose data or subscription is null yields a null card, not an empty one.
            subscription?.let {
                val subtitle = it.subtitle.orEmpty()
                val status = it.status
                val isAutoProlongationEnabled = it.isAutoProlongationEnabled
                val isTitleRed = mapTitleRedColor(it)
                // This ExtraParams bundle of styling flags is the first constructor argument of
                // ActiveSubscriptionViewState.
                val dateTextColor = ExtraParams(
                    imageIsTranslucent = when {
                        subscriptionIsNotAvailable(it) && !isTitleRed -> true
                        // Payment or auto-prolongation in progress makes the image translucent
                        // whatever the store availability.
                        status == Subscription.Data.Subscription.Status.PAYMENT_IN_PROGRESS ||
                                status == Subscription.Data.Subscription.Status.AUTO_PROLONGATION_IN_PROGRESS -> true

                        else -> false
                    },
                    subtitleColorIsGray = when {
                        // The subtitle is gray for unavailable, in-progress or expired
                        // subscriptions. For WITHDRAWAL_ERROR it is gray only when
                        // auto-prolongation is exactly false, so a null flag does not count.
                        subscriptionIsNotAvailable(it) ||
                                status == Subscription.Data.Subscription.Status.PAYMENT_IN_PROGRESS ||
                                status == Subscription.Data.Subscription.Status.EXPIRED ||
                                status == Subscription.Data.Subscription.Status.AUTO_PROLONGATION_IN_PROGRESS ||
                                status == Subscription.Data.Subscription.Status.WITHDRAWAL_ERROR && isAutoProlongationEnabled == false -> true

                        else -> false
                    },
                    titleColorIsRed = mapTitleRedColor(it),
                    dateColor = when (status) {
                        // Each branch stores a lambda, so the colour is read from LocalAppColors
                        // only when the lambda is called, not while mapping. Soon-ending states
                        // are orange, a withdrawal error is red and everything else is green.
                        Subscription.Data.Subscription.Status.SOON_WILL_BE_EXPIRED,
                        Subscription.Data.Subscription.Status.SOON_WILL_BE_FINISHED -> {
                            { LocalAppColors.current.accentOrange }
                        }

                        Subscription.Data.Subscription.Status.WITHDRAWAL_ERROR -> {
                            { LocalAppColors.current.accentRed }
                        }

                        else -> {
                            { LocalAppColors.current.accentGreen }
                        }
                    }
                )
                // The nullable flag is turned into text, so a null flag gives the string "null".
                val subtitleSub = isAutoProlongationEnabled.toString()
                // A null isAvailableForOnlinePurchase counts as not available.
                val isAvailable = it.isAvailableForOnlinePurchase == true
                val idParam = it.idParam
                val titleSub = when (true) {
                    // Availability is checked before status, so an unavailable subscription gets
                    // the not-available title whatever its status.
                    subscriptionIsNotAvailable(it) -> {
                        context.getString(R.string.subscription_is_not_available_title)
                    }

                    else -> {
                        when (status) {
                            Subscription.Data.Subscription.Status.PAYMENT_IN_PROGRESS -> {
                                context.getString(R.string.subscription_payment_in_progress_title)
                            }

                            Subscription.Data.Subscription.Status.EXPIRED -> {
                                context.getString(R.string.subscription_expired_new_title)
                            }

                            Subscription.Data.Subscription.Status.AUTO_PROLONGATION_IN_PROGRESS -> {
                                context.getString(R.string.subscription_autoprolongation_in_progress_title)
                            }

                            // WITHDRAWAL_ERROR shows the expired title unless auto-prolongation is
                            // exactly true, so a null flag counts as off here.
                            Subscription.Data.Subscription.Status.WITHDRAWAL_ERROR -> {
                                if (isAutoProlongationEnabled != true) {
                                    context.getString(R.string.subscription_expired_new_title)
                                } else {
                                    subtitle
                                }
                            }

                            else -> {
                                subtitle
                            }
                        }
                    }
                }.orEmpty()
                // unparsable values count as zero
                val limit = BigDecimal(
                    try {
                        // Both values pass through Double before becoming BigDecimal, and the
                        // branches below compare them only with < and >=.
                        it.benefitCurrentValue.toDouble()
                    } catch (e: NumberFormatException) {
                        0.0
                    }
                )
                val benefitType = it.benefitType
                val available = BigDecimal(
                    try {
                        it.benefitLimit.toDouble()
                    } catch (e: NumberFormatException) {
                        0.0
                    }
                )
                // The order mirrors the title. Unavailability comes first, then expired or
                // withdrawal-with-false, then in-progress, and last the current value compared
                // with the limit.
                val subtitleDescription = when (true) {
                    subscriptionIsNotAvailable(it) -> {
                        context.getString(R.string.subscription_is_not_available_subtitle)
                    }

                    else -> {
                        val isDiscount = benefitType == Subscription.Data.Subscription.BenefitType.DISCOUNT
                        when {
                            status == Subscription.Data.Subscription.Status.EXPIRED ||
                                    status == Subscription.Data.Subscription.Status.WITHDRAWAL_ERROR && isAutoProlongationEnabled == false -> {
                                context.getString(
                                    when (isDiscount) {
                                        true -> R.string.subscription_expired_discount
                                        else -> R.string.subscription_expired_cashback
                                    }
                                )
                            }

                            status == Subscription.Data.Subscription.Status.PAYMENT_IN_PROGRESS ||
                                    status == Subscription.Data.Subscription.Status.AUTO_PROLONGATION_IN_PROGRESS -> {
                                context.getString(R.string.subscription_in_progress_subtitle)
                            }

                            // Below the limit, ACTIVE shows the subscription's own
                            // shortDescription. Soon-ending and withdrawal states get a discount
                            // or cashback description chosen by benefitType, and any other status
                            // gets an empty string. Example: current 150, limit 500 and ACTIVE
                            // gives shortDescription.
                            limit < available -> {
                                when (status) {
                                    Subscription.Data.Subscription.Status.ACTIVE -> {
                                        it.shortDescription
                                    }

                                    Subscription.Data.Subscription.Status.SOON_WILL_BE_EXPIRED,
                                    Subscription.Data.Subscription.Status.SOON_WILL_BE_FINISHED,
                                    Subscription.Data.Subscription.Status.WITHDRAWAL_ERROR -> {
                                        context.getString(
                                            when (isDiscount) {
                                                true -> R.string.subscription_description_discount
                                                else -> R.string.subscription_description_cashback
                                            }
                                        )
                                    }

                                    else -> {
                                        ""
                                    }
                                }
                            }

                            // At or over the limit the max-discount or max-cashback text is shown,
                            // for example current 500 with limit 500. Two unparsable values become
                            // 0 and 0 and also land here.
                            limit >= available -> {
                                context.getString(
                                    when (benefitType == Subscription.Data.Subscription.BenefitType.DISCOUNT) {
                                        true -> R.string.subscription_max_discount
                                        else -> R.string.subscription_max_cashback
                                    }
                                )
                            }

                            else -> ""
                        }
                    }
                }
                val statusSub = it.status
                // A null imageLogoMobile gives an empty URL.
                val logoUrl = it.imageLogoMobile?.getBestImageOrEmpty().orEmpty()
                val subtitleDate = when (true) {
                    subscriptionIsNotAvailable(it) -> {
                        ""
                    }

                    else -> {
                        // without an end date the current date is used
                        Calendar.getInstance().apply {
                            // An empty endDate string counts as absent too.
                            it.endDate?.ifEmpty { null }?.let { date ->
                                time = parseToDateObjectWithoutTimezone(date)
                            }
                        }.let { calendar ->
                            val dateString = calendar[Calendar.DAY_OF_MONTH].toString()
                            // Month names come from a string array indexed by the zero-based
                            // Calendar month plus one, so January reads element 1. An index past
                            // the array's end gives an empty string.
                            val monthString = context.resources
                                .getStringArray(R.array.achievements_months_birth_cased)
                                .getOrNull(index = calendar[Calendar.MONTH] + 1).orEmpty()
                            when {
                                // WITHDRAWAL_ERROR with auto-prolongation exactly true shows the
                                // end date. With false or null it falls through to the inner when,
                                // whose else gives an empty string.
                                status == Subscription.Data.Subscription.Status.WITHDRAWAL_ERROR && isAutoProlongationEnabled == true -> {
                                    context.getString(
                                        R.string.subscription_ends_at,
                                        dateString,
                                        monthString
                                    )
                                }

                                else -> {
                                    when (status) {
                                        Subscription.Data.Subscription.Status.ACTIVE -> {
                                            // ACTIVE shows the until-date only when
                                            // auto-prolongation is exactly false; true or null
                                            // give the plain active text.
                                            if (isAutoProlongationEnabled == false) {
                                                context.getString(
                                                    R.string.subscription_active_until,
                                                    dateString,
                                                    monthString
                                                )
                                            } else {
                                                context.getString(R.string.subscription_active)
                                            }
                                        }

                                        Subscription.Data.Subscription.Status.SOON_WILL_BE_EXPIRED,
                                        Subscription.Data.Subscription.Status.SOON_WILL_BE_FINISHED -> {
                                            context.getString(
                                                R.string.subscription_ends_at,
                                                dateString,
                                                monthString
                                            )
                                        }

                                        else -> {
                                            ""
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The arguments are positional, so their order must match the
                // ActiveSubscriptionViewState constructor.
                ActiveSubscriptionViewState(
                    dateTextColor,
                    subtitleSub,
                    isAvailable,
                    idParam,
                    titleSub,
                    subtitle,
                    subtitleDescription,
                    statusSub,
                    logoUrl,
                    subtitleDate
                )
            }
        }

        // The snackbar text is computed separately from the banner and card, so an error can
        // appear next to either of them.
        return SubscriptionsViewState(
            subscriptionBannerIsVisible = hasSubscription,
            activeSubscription = subscriptionViewState,
            snackbarError = mapSubscriptionsSnackbar(
                errorMapper = errorMapper,
                state = state
            )?.text
        )
    }

    companion object {
        /**
         * A red title needs isNotAvailableInStore to be exactly false, not null. The status must
         * also be EXPIRED, or WITHDRAWAL_ERROR with auto-prolongation false.
         */
        private fun mapTitleRedColor(subscription: Subscription.Data.Subscription): Boolean {
            return subscription.isNotAvailableInStore == false &&
                    (subscription.status == Subscription.Data.Subscription.Status.WITHDRAWAL_ERROR &&
                            subscription.isAutoProlongationEnabled == false ||
                            subscription.status == Subscription.Data.Subscription.Status.EXPIRED)
        }

        /**
         * Not available means isNotAvailableInStore is exactly true and the status is one of the
         * five listed. The in-progress statuses therefore never count as not available.
         */
        private fun subscriptionIsNotAvailable(subscription: Subscription.Data.Subscription): Boolean {
            val subscriptionStatusIsValid = subscription.status in listOf(
                Subscription.Data.Subscription.Status.ACTIVE,
                Subscription.Data.Subscription.Status.SOON_WILL_BE_EXPIRED,
                Subscription.Data.Subscription.Status.SOON_WILL_BE_FINISHED,
                Subscription.Data.Subscription.Status.WITHDRAWAL_ERROR,
                Subscription.Data.Subscription.Status.EXPIRED,
            )
            return subscription.isNotAvailableInStore == true && subscriptionStatusIsValid
        }
    }
}

/**
 * Builds a snackbar state from the formatter's text for the state's error. An empty text means no
 * snackbar, so the result is null.
 */
fun mapSubscriptionsSnackbar(
    errorMapper: CardOneErrorTextFormatter,
    state: SubscriptionsState
): CardHomeGlobalSnackbarViewState? {
    val snackbarErrorText = errorMapper.getSnackbarErrorText(state.error)
    return if (snackbarErrorText.isNotEmpty()) {
        CardHomeGlobalSnackbarViewState(
            snackbarErrorText,
            false
        )
    } else {
        null
    }
}
