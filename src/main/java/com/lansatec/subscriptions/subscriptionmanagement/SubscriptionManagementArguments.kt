/*
 * Bundles a content GUID, a subscription record and a coupon-subscription flag into one immutable
 * value.
 */
package com.lansatec.subscriptions.subscriptionmanagement

import com.torletor.platform.entity.coupons.Subscription

data class SubscriptionManagementArguments(
    val contentGuid: String,
    val actualSubscription: Subscription.Data.Subscription,
    val hasCouponSubscriptions: Boolean,
)
