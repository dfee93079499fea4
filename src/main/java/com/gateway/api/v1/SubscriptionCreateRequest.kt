/*
 * Serializable request body for creating a subscription, with an optional source that defaults to
 * null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionCreateRequest (
    val source:Source? = null
){
   /**
    * Each constant's value repeats its SerialName, so its JSON string and value match.
    */
   @Serializable
    enum class Source(val value: String) {
        @SerialName("lenta_pay")
        LENTA_PAY("lenta_pay"),

        @SerialName("subscription")
        SUBSCRIPTION("subscription"),

        @SerialName("omni_lenta_pay")
        OMNI_LENTA_PAY("omni_lenta_pay"),

        @SerialName("omni_subscription")
        OMNI_SUBSCRIPTION("omni_subscription")
    }
}
