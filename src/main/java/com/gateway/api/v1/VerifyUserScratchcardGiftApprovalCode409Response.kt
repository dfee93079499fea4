/*
 * Models a 409 error body with a fixed error code, a message and an optional list of error
 * strings, read and written through kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyUserScratchcardGiftApprovalCode409Response(
    val code: Code,
    val message: String,
    val errors: List<String>? = null
) {
    /**
     * Each constant's SerialName is its JSON form, and the value property repeats that string so
     * code can read it without a serializer.
     */
    @Serializable
    enum class Code(val `value`: String) {
        @SerialName(value = "SelfScratchGiveBlocked") SELF_SCRATCH_GIVE_BLOCKED("SelfScratchGiveBlocked"),
        @SerialName(value = "WrongPhoneNumber") WRONG_PHONE_NUMBER("WrongPhoneNumber"),
        @SerialName(value = "TransferLimit") TRANSFER_LIMIT("TransferLimit"),
        @SerialName(value = "TransferBlocked") TRANSFER_BLOCKED("TransferBlocked"),
        @SerialName(value = "SmsCodeVerificationFailed") SMS_CODE_VERIFICATION_FAILED("SmsCodeVerificationFailed"),
        @SerialName(value = "LimitVerifyCode") LIMIT_VERIFY_CODE("LimitVerifyCode");
    }
}
