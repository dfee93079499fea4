/*
 * Immutable row model that pairs a subscription with its coupon label state and formatted price.
 */
package lansatec.subscriptions.subscriptions

import com.torletor.platform.entity.coupons.Subscription
import com.torletor.uikit.components.coupon.CouponLabelViewState

data class SubscriptionCouponListItem(
    val subscription: Subscription,
    val label: CouponLabelViewState,
    val couponItemPrice: String
)
