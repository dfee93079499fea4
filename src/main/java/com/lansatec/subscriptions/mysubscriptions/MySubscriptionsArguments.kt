/*
 * Pairs a subscription list with a coupon-subscriptions flag as one value.
 */
package com.lansatec.subscriptions.mysubscriptions

import com.torletor.platform.entity.coupons.Subscription

data class MySubscriptionsArguments(
    val actualSubscriptions: List<Subscription>,
    val hasCouponSubscriptions: Boolean
)
