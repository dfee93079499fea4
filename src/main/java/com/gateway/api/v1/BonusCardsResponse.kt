/*
 * Models a serializable response with a time interval, a subscription status, and optional card
 * and badge lists that are null when the payload omits them.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BonusCardsResponse(
    val timeInterval: String,
    val subscriptionStatus: SubscriptionStatus,
    val cards: List<BonusCard>? = null,
    val badges: List<Badge>? = null,
) {
    /**
     * Subscription status
     *
     * Values: activated,inProgress,noSubscription
     */
    @Serializable
    enum class SubscriptionStatus(val value: String) {
        /**
         * Each entry's SerialName equals its value, so the JSON text and the value string always
         * match.
         */
        @SerialName(value = "activated") ACTIVATED("activated"),
        @SerialName(value = "inProgress") IN_PROGRESS("inProgress"),
        @SerialName(value = "noSubscription") NO_SUBSCRIPTION("noSubscription"),
    }
}
