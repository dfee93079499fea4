/*
 * Models a bonus cards payload for kotlinx.serialization: timeInterval and subscriptionStatus are
 * required, while cards and badges decode to null when their keys are absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class BonusCardsResponse (

    @SerialName("timeInterval")
    val timeInterval: String,

    @SerialName("subscriptionStatus")
    val subscriptionStatus: SubscriptionStatus,

    @SerialName("cards")
    val cards: kotlin.collections.List<BonusCard>? = null,

    @SerialName("badges")
    val badges: kotlin.collections.List<Badge>? = null

) {

    /**
    * Values: activated,inProgress,noSubscription
    */

    @Serializable
    enum class SubscriptionStatus(val value: kotlin.String) {
        /**
         * Each constant's SerialName equals its value string, so JSON carries the camelCase text;
         * by default an unlisted status string fails decoding.
         */
        @SerialName(value = "activated") ACTIVATED("activated"),
        @SerialName(value = "inProgress") IN_PROGRESS("inProgress"),
        @SerialName(value = "noSubscription") NO_SUBSCRIPTION("noSubscription");

    }

}
