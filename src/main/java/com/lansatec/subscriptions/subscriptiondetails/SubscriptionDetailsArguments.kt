/*
 * Carries a chosen subscription, the active one when there is one, its content GUID, cashback and
 * discount texts, a coupon flag and a source string.
 */
package com.lansatec.subscriptions.subscriptiondetails

import com.torletor.platform.entity.coupons.Subscription

data class SubscriptionDetailsArguments(
    val extraInfoCashback: String,
    val extraInfoDiscount: String,
    val contentGuid: String,
    val subscription: Subscription.Data.Subscription,
    val activeActualSubscription: Subscription.Data.Subscription?,
    val hasCouponSubscriptions: Boolean,
    val source: String
)
