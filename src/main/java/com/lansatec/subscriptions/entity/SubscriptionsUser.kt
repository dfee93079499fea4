/*
 * Holds two subscription lists and optional info; not a data class, so equality is by reference.
 */
package com.lansatec.subscriptions.entity

import com.torletor.platform.entity.coupons.Subscription

class SubscriptionsUser(
    val actualSubscriptions: List<Subscription>,
    val subscriptionCoupons: List<Subscription>,
    val subscriptionInfo: SubscriptionInfo?

)
