/*
 * Immutable data class holding the inputs for buying a subscription; only the active subscription
 * and analytics source may be null.
 */
package com.lansatec.subscriptions.buysubscription

import com.torletor.platform.entity.coupons.Subscription

data class BuySubscriptionArguments(
    val subscription: Subscription.Data.Subscription,
    val contentGuid: String,
    val activeActualSubscription: Subscription.Data.Subscription?,
    val analyticsSource: String?,
    val closeDetailsOnExit: Boolean
)
