/*
 * Models the JSON body of a conflict reply to adding a promo code to a cart, using
 * kotlinx.serialization. It has a required code and message and two optional fields. The nested
 * enum limits code to a fixed set of strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The errors and data fields default to null, so a body that omits them still decodes. The code
 * and message fields have no defaults and must be present.
 */
@Serializable
data class CartPromoCodeAdd409Response(

    @SerialName(value = "code")
    val code: Code,

    @SerialName(value = "message")
    val message: String,

    @SerialName(value = "errors")
    val errors: List<String>? = null,

    @SerialName(value = "data")
    val data: String? = null
) {
    /**
     * Each constant's SerialName equals its value string, so the JSON text and value agree. A code
     * string outside this list makes decoding fail with a SerializationException.
     */
    @Suppress("unused")
    @Serializable
    enum class Code(val value: String) {

        @SerialName(value = "EXTERNAL_SYSTEM")
        EXTERNAL_SYSTEM("EXTERNAL_SYSTEM"),

        @SerialName(value = "NOT_EXISTS")
        NOT_EXISTS("NOT_EXISTS"),

        @SerialName(value = "ALREADY_USED")
        ALREADY_USED("ALREADY_USED"),

        @SerialName(value = "APPLY")
        APPLY("APPLY"),

        @SerialName(value = "DEVICE_BLOCKED")
        DEVICE_BLOCKED("DEVICE_BLOCKED"),

        @SerialName(value = "MIN_COST")
        MIN_COST("MIN_COST"),

        @SerialName(value = "PARTNER_FORBIDDEN")
        PARTNER_FORBIDDEN("PARTNER_FORBIDDEN"),

        @SerialName(value = "EXPIRED")
        EXPIRED("EXPIRED"),

        @SerialName(value = "UNKNOWN_ERROR")
        UNKNOWN_ERROR("UNKNOWN_ERROR"),

        @SerialName(value = "NOT_ACTIVE_YET")
        NOT_ACTIVE_YET("NOT_ACTIVE_YET"),

        @SerialName(value = "NOT_ENOUGH_SUM")
        NOT_ENOUGH_SUM("NOT_ENOUGH_SUM"),

        @SerialName(value = "EXCESS_SUM")
        EXCESS_SUM("EXCESS_SUM"),

        @SerialName(value = "NOT_BEST_DISCOUNT")
        NOT_BEST_DISCOUNT("NOT_BEST_DISCOUNT"),

        @SerialName(value = "POSITIONS_NOT_SELECTED")
        POSITIONS_NOT_SELECTED("POSITIONS_NOT_SELECTED"),

        @SerialName(value = "CONDITION_NOT_PASSED")
        CONDITION_NOT_PASSED("CONDITION_NOT_PASSED"),

        @SerialName(value = "HANDOVER_TYPE_MISMATCH")
        HANDOVER_TYPE_MISMATCH("HANDOVER_TYPE_MISMATCH"),

        @SerialName(value = "PROMOCODE_NOT_FOUND")
        PROMOCODE_NOT_FOUND("PROMOCODE_NOT_FOUND"),

        @SerialName(value = "PROMOTION_NOT_FOUND")
        PROMOTION_NOT_FOUND("PROMOTION_NOT_FOUND"),

        /**
         * The semicolon ends the constant list, so new codes go above it, each with a matching
         * SerialName and value.
         */
        @SerialName(value = "PRIVILEGE_APPLY_ERROR")
        PRIVILEGE_APPLY_ERROR("PRIVILEGE_APPLY_ERROR");
    }
}
