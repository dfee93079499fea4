/*
 * Holds one loyalty stamp operation as a kotlinx.serialization record; because receipt defaults to
 * null, input that leaves it out still decodes.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("NON_EXPORTABLE_TYPE")
@Serializable
public data class LoyaltyStampsOperation(
    public val operationType: OperationType,
    public val comment: String,
    public val timestamp: String,
    public val value: Int,
    public val isOnline: Boolean,
    public val receipt: String? = null,
) {
    /**
     * Each constant's SerialName sets its serialized text, and here that text equals the
     * constant's value property.
     */
    @Serializable
    public enum class OperationType(
        public val value: String,
    ) {
        @SerialName("add")
        ADD("add"),
        @SerialName("return")
        RETURN("return"),
        @SerialName("expiration")
        EXPIRATION("expiration"),
        @SerialName("payment")
        PAYMENT("payment"),
    }
}
