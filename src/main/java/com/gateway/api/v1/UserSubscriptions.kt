/*
 * Serializable holder of current subscriptions, coupons and subscription info; coupons reuse the
 * same element type as current subscriptions.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if any of the three is missing.
 */
@Serializable
data class UserSubscriptions(
    val actualSubscriptions: List<UserSubscriptionsActualSubscriptionsInner>,
    val subscriptionCoupons: List<UserSubscriptionsActualSubscriptionsInner>,
    val subscriptionInfo: UserSubscriptionsSubscriptionInfo,
)
