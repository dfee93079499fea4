/*
 * Models one loyalty bonus operation for kotlinx serialization; receipt has a default of null, so
 * input without that field still decodes.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyBonusOperation(
    val operationType: OperationType,
    val comment: String,
    val timestamp: String,
    val value: LoyaltyBonusValue,
    val isOnline: Boolean,
    val receipt: String? = null,
) {
    @Serializable
    enum class OperationType(val value: String) {
        /**
         * SerialName sets each constant's serialized text; value holds the same string for use in
         * code.
         */
        @SerialName("add")
        ADD("add"),

        @SerialName("return")
        RETURN("return"),

        @SerialName("expiration")
        EXPIRATION("expiration"),

        @SerialName("payment")
        PAYMENT("payment")
    }
}
