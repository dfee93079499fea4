/*
 * Pairs subscriptions and coupons, both lists of one shared entry type, with a single info object
 * for JSON mapping.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any key is absent.
 */
@Serializable

data class UserSubscriptions (

    @SerialName("actualSubscriptions")
    val actualSubscriptions: kotlin.collections.List<UserSubscriptionsActualSubscriptionsInner>,

    @SerialName("subscriptionCoupons")
    val subscriptionCoupons: kotlin.collections.List<UserSubscriptionsActualSubscriptionsInner>,

    @SerialName("subscriptionInfo")
    val subscriptionInfo: UserSubscriptionsSubscriptionInfo

)
