/*
 * Models one loyalty bonus operation for kotlinx.serialization. Each property maps to the JSON key
 * in its @SerialName, and only receipt may be absent, in which case it decodes to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusOperation(

    @SerialName("operationType")
    val operationType: @Serializable OperationType,

    @SerialName("comment")
    val comment: @Serializable String,

    @SerialName("timestamp")
    val timestamp: @Serializable String,

    @SerialName("value")
    val value: @Serializable LoyaltyBonusValue,

    @SerialName("isOnline")
    val isOnline: @Serializable Boolean,

    @SerialName("receipt")
    val receipt: @Serializable String? = null

) {

    @Serializable
    enum class OperationType(val value: kotlin.String) {
        @SerialName(value = "add") ADD("add"),
        @SerialName(value = "return") RETURN("return"),
        @SerialName(value = "expiration") EXPIRATION("expiration"),
        @SerialName(value = "payment") PAYMENT("payment");
    }
}
