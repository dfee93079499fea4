/*
 * Holds one loyalty stamp operation for kotlinx.serialization, with each property bound to its
 * JSON key by SerialName. Only receipt is optional and defaults to null when its key is missing;
 * the nested enum maps lowercase wire strings to constants.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyStampsOperation (

    @SerialName(value = "operationType")
    val operationType: LoyaltyStampsOperation.OperationType,

    @SerialName(value = "comment")
    val comment: String,

    @SerialName(value = "timestamp")
    val timestamp: String,

    @SerialName(value = "value")
    val value: Int,

    @SerialName(value = "isOnline")
    val isOnline: Boolean,

    @SerialName(value = "receipt")
    val receipt: String? = null

) {

    /**
     * Values: add,`return`,expiration,payment
     */

    @Serializable
    enum class OperationType(val value: kotlin.String) {

        @SerialName(value = "add")
        ADD("add"),

        /**
         * Decoding matches the SerialName string, so the lowercase keyword return maps to the
         * RETURN constant.
         */
        @SerialName(value = "return")
        RETURN("return"),

        @SerialName(value = "expiration")
        EXPIRATION("expiration"),

        @SerialName(value = "payment")
        PAYMENT("payment");
    }


}
