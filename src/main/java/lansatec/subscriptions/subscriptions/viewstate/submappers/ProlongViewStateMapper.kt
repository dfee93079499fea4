/*
 * Decides whether a prolongation banner is shown for a subscription's details and, if so, picks
 * its title and subtitle by benefit type and status. The second argument acts only as a switch:
 * whenever it is non-null the result is null. An eligibility check runs first, on status,
 * auto-prolongation, online purchase availability and spent-versus-limit benefit values. Then the
 * points and discount branches each choose resource strings per status, embedding the end date
 * moved one day forward through DateMapper.
 */
package lansatec.subscriptions.subscriptions.viewstate.submappers

import lansatec.subscriptions.subscriptions.viewstate.substates.ProlongSubscriptionViewState
import lansatec.subscriptions.utils.toDoubleOrZero
import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.entity.coupons.Subscription.Data
import kotlin.jvm.functions.Function2

class ProlongViewStateMapper(
    private val context: Context,
    private val dateMapper: DateMapper
) : Function2<Data.Subscription?, Subscription?, ProlongSubscriptionViewState?> {

    override fun invoke(details: Data.Subscription?, subscription: Subscription?): ProlongSubscriptionViewState? {
        if (details == null) return null
        val endDate = details.endDate
        val status = details.status
        // Any non-null subscription argument suppresses the banner, whatever the details hold.
        return if (subscription != null) {
            null
        } else {
            // Benefit value and limit are compared as doubles. The limit counts as reached when
            // the current value is equal or greater.
            val currentPurchases = details.benefitCurrentValue.toDoubleOrZero()
            val purchaseLimit = details.benefitLimit.toDoubleOrZero()
            val isAvailableForOnlinePurchase = details.isAvailableForOnlinePurchase
            val isPointBenefitType = details.benefitType == Data.Subscription.BenefitType.POINTS

            // The banner is kept only in three cases. The first is ACTIVE with auto-prolongation
            // and online purchase both explicitly false and the limit reached. The second is
            // SOON_WILL_BE_EXPIRED or EXPIRED with online purchase explicitly false. The third is
            // SOON_WILL_BE_FINISHED in any case. Comparisons with false treat null flags as not
            // matching, so ACTIVE with 5 of 5 used but a null online flag returns null, and ACTIVE
            // with 4 of 5 does too.
            if (!(
                (status == Data.Subscription.Status.ACTIVE &&
                    (
                        details.isAutoProlongationEnabled == false && isAvailableForOnlinePurchase == false &&
                            currentPurchases >= purchaseLimit
                        )
                    ) ||
                    (
                        (status == Data.Subscription.Status.SOON_WILL_BE_EXPIRED || status == Data.Subscription.Status.EXPIRED) &&
                            isAvailableForOnlinePurchase == false
                        ) ||
                    status == Data.Subscription.Status.SOON_WILL_BE_FINISHED
                )
            ) {
                return null
            }

            var title = ""
            var subtitle = ""

            if (isPointBenefitType) {
                // Joins the day and month of the end date plus one day through the two-strings
                // pattern. An end date of 31 December yields day 1 and the January name.
                val endDateFormatted = String.format(
                    context.getString(R.string.two_strings_by_space), *dateMapper(endDate, true).toList().toTypedArray()
                )
                when (status) {
                    Data.Subscription.Status.ACTIVE -> {
                        title = context.getString(R.string.prolong_points_title_max)
                        subtitle = String.format(
                            context.getString(R.string.prolong_points_subtitle_max), endDateFormatted
                        )
                    }

                    // This status sets only a subtitle, so the title stays empty.
                    Data.Subscription.Status.SOON_WILL_BE_FINISHED -> {
                        subtitle = context.getString(R.string.prolong_soon_will_be_finished_subtitle)
                    }

                    Data.Subscription.Status.EXPIRED -> {
                        title = context.getString(R.string.prolong_points_title_max)
                        subtitle = context.getString(R.string.prolong_points_subtitle_expired)
                    }

                    Data.Subscription.Status.SOON_WILL_BE_EXPIRED -> {
                        // Below the limit this picks the not-max subtitle, otherwise the max
                        // subtitle. Both embed the shifted end date and share the same title.
                        if (currentPurchases < purchaseLimit) {
                            title = context.getString(R.string.prolong_points_title_max)
                            subtitle = String.format(
                                context.getString(R.string.prolong_discount_subtitle_not_max, endDateFormatted)
                            )
                        } else {
                            title = context.getString(R.string.prolong_points_title_max)
                            subtitle = String.format(
                                context.getString(R.string.prolong_points_subtitle_max, endDateFormatted)
                            )
                        }
                    }
                    else -> { /* do nothing */
                    }
                }
            } else {
                val endDateFormatted = String.format(
                    context.getString(R.string.two_strings_by_space), *dateMapper(endDate, true).toList().toTypedArray()
                )

                // Mirrors the points branch with discount wording for every status.
                when (status) {
                    Data.Subscription.Status.ACTIVE -> {
                        title = context.getString(R.string.prolong_discount_title_max)
                        subtitle = context.getString(R.string.prolong_discount_subtitle_max, endDateFormatted)
                    }

                    Data.Subscription.Status.SOON_WILL_BE_FINISHED -> {
                        subtitle = context.getString(R.string.prolong_soon_will_be_finished_subtitle)
                    }

                    Data.Subscription.Status.EXPIRED -> {
                        title = context.getString(R.string.prolong_discount_title_max)
                        subtitle = context.getString(R.string.prolong_discount_subtitle_expired)
                    }

                    Data.Subscription.Status.SOON_WILL_BE_EXPIRED -> {
                        if (currentPurchases < purchaseLimit) {
                            title = context.getString(R.string.prolong_discount_title_max)
                            subtitle = String.format(
                                context.getString(R.string.prolong_discount_subtitle_not_max, endDateFormatted)
                            )
                        } else {
                            title = context.getString(R.string.prolong_discount_title_max)
                            subtitle = String.format(
                                context.getString(R.string.prolong_discount_subtitle_max, endDateFormatted)
                            )
                        }
                    }

                    else -> { /* do nothing */
                    }
                }
            }
            // Title or subtitle can be empty strings here, for example the title for
            // SOON_WILL_BE_FINISHED.
            ProlongSubscriptionViewState(title = title, subtitle = subtitle)
        }
    }
}
