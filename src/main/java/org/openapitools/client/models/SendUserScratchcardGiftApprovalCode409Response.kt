/*
 * Models the JSON body of a 409 reply to sending a scratchcard gift approval code. Only code and
 * message are required, and errors and nextTryAllowedAt become null when absent. Each errors
 * element is @Contextual, so the Json instance needs a serializer for Any in its module.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SendUserScratchcardGiftApprovalCode409Response (

    @SerialName("code")
    val code: Code,

    @SerialName("message")
    val message: kotlin.String,

    @SerialName("errors")
    val errors: kotlin.collections.List<@Contextual Any>? = null,

    @SerialName("nextTryAllowedAt")
    val nextTryAllowedAt: kotlin.String? = null

) {

    /**
     * Values: ALL_COUPONS_REQUESTS_VALIDATION_CODE_VIOLATED,SELF_SCRATCH_GIVE_BLOCKED,WRONG_PHONE_NUMBER,TRANSFER_LIMIT,CANNOT_SEND_SMS
     */
    @Serializable
    enum class Code(val value: kotlin.String) {
        /**
         * The SerialName of each constant matches its value, and by default any other code string
         * fails decoding.
         */
        @SerialName(value = "AllCouponsRequestsValidationCodeViolated") ALL_COUPONS_REQUESTS_VALIDATION_CODE_VIOLATED("AllCouponsRequestsValidationCodeViolated"),
        @SerialName(value = "SelfScratchGiveBlocked") SELF_SCRATCH_GIVE_BLOCKED("SelfScratchGiveBlocked"),
        @SerialName(value = "WrongPhoneNumber") WRONG_PHONE_NUMBER("WrongPhoneNumber"),
        @SerialName(value = "TransferLimit") TRANSFER_LIMIT("TransferLimit"),
        @SerialName(value = "CannotSendSms") CANNOT_SEND_SMS("CannotSendSms");
    }

}
