/*
 * Request body for creating a subscription, with an optional source taken from a fixed enum.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SubscriptionCreateRequest (
    val source: Source? = null
) {

    /**
    * 
    * Values: LENTA_PAY,SUBSCRIPTION,OMNI_LENTA_PAY,OMNI_SUBSCRIPTION
    */
    @Serializable
    
    enum class Source(val value: String) {
        /**
         * Each SerialName matches its value field, so the JSON text and the value property always
         * agree.
         */
        @SerialName(value = "lenta_pay") LENTA_PAY("lenta_pay"),
        @SerialName(value = "subscription") SUBSCRIPTION("subscription"),
        @SerialName(value = "omni_lenta_pay") OMNI_LENTA_PAY("omni_lenta_pay"),
        @SerialName(value = "omni_subscription") OMNI_SUBSCRIPTION("omni_subscription");
    }

}
