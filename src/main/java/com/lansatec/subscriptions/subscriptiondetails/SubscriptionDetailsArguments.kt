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
) {
    constructor(
        contentGuid: String,
        subscription: Subscription.Data.Subscription,
        activeSubscription: Subscription.Data.Subscription?,
        hasCouponSubscriptions: Boolean,
        buyEntry: String
    ) : this("", "", contentGuid, subscription, activeSubscription, hasCouponSubscriptions, buyEntry)
}
