/*
 * Models a JSON body for kotlinx.serialization, with a required code and message, plus errors and
 * nextTryAllowedAt, which decode as null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendUserScratchcardGiftApprovalCode409Response (

    @SerialName(value = "code")
    val code: Code,

    @SerialName(value = "message")
    val message: String,

    @SerialName(value = "errors")
    val errors: List<String>? = null,

    @SerialName(value = "nextTryAllowedAt")
    val nextTryAllowedAt: String? = null

) {

    /**
     * Each value repeats its constant's SerialName; decoding any other code string throws, because
     * code has no default to fall back on.
     */
    @Serializable
    enum class Code (val value: String) {

        @SerialName(value = "AllCouponsRequestsValidationCodeViolated") ALL_COUPONS_REQUESTS_VALIDATION_CODE_VIOLATED("AllCouponsRequestsValidationCodeViolated"),
        @SerialName(value = "SelfScratchGiveBlocked") SELF_SCRATCH_GIVE_BLOCKED("SelfScratchGiveBlocked"),
        @SerialName(value = "WrongPhoneNumber") WRONG_PHONE_NUMBER("WrongPhoneNumber"),
        @SerialName(value = "TransferLimit") TRANSFER_LIMIT("TransferLimit"),
        @SerialName(value = "CannotSendSms") CANNOT_SEND_SMS("CannotSendSms");

    }

}
