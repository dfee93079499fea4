/*
 * Derives analytics values from a list of subscription coupons and passes them to
 * SubscriptionsAnalytics. One call reports the status of the first coupon, and the other sets user
 * properties. Both treat the first list element as the current subscription.
 */
package lansatec.subscriptions.utils

import lansatec.subscriptions.subscriptions.SubscriptionsAnalytics
import com.torletor.platform.entity.coupons.Subscription

object SubscriptionsAnalyticsUtils {
    fun sendActualSubscriptionsStatus(
        coupons: List<Subscription>,
        analytics: SubscriptionsAnalytics
    ) {
        // An empty list sends no status event, and a first coupon with no subscription data also
        // sends nothing.
        if (coupons.isNotEmpty()) {
            val last = coupons.first()
            val couponWithNextStatusPresent =
                coupons.firstOrNull { it.data.subscription?.status == Subscription.Data.Subscription.Status.NEXT }
            last.data.subscription?.let {
                analytics.subscriptionsStatus(
                    subscriptionStatus = it.status,
                    isAutoRenewal = it.isAutoProlongationEnabled.toString(),
                    isNextSub = (couponWithNextStatusPresent != null).toString()
                )
            }
        }
    }

    fun setUserLoyaltyProperties(
        coupons: List<Subscription>,
        analytics: SubscriptionsAnalytics
    ) {
        val couponsWithNotExpiredStatusPresent = coupons.filter {
            it.data.subscription?.status == Subscription.Data.Subscription.Status.EXPIRED
        }
        // The user counts as active only when the list is non-empty and no coupon has EXPIRED
        // status, so one expired coupon anywhere makes this false.
        val userHasActiveSub = coupons.isNotEmpty() && couponsWithNotExpiredStatusPresent.isEmpty()

        val userHasActiveRenewal = coupons.isNotEmpty() &&
                coupons.first().data.subscription?.isAutoProlongationEnabled == true

        analytics.setUserLoyaltyProperties(userHasActiveSub, userHasActiveRenewal)
    }
}
