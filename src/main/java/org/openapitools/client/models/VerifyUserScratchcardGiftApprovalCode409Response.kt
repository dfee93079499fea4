/*
 * Holds a decoded error body as a kotlinx.serialization data class: a required reason code from a
 * fixed enum, a required message, and an optional list of errors. The errors elements are typed
 * Any and marked @Contextual, so decoding them needs a serializer registered in the Json module.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because errors has a default of null, the generated serializer lets that key be absent, while
 * code and message must be present.
 */
@Serializable

data class VerifyUserScratchcardGiftApprovalCode409Response (

    @SerialName(value = "code")
    val code: VerifyUserScratchcardGiftApprovalCode409Response.Code,

    @SerialName(value = "message")
    val message: kotlin.String,

    @SerialName(value = "errors")
    val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
     * Values: SelfScratchGiveBlocked,WrongPhoneNumber,TransferLimit,TransferBlocked,SmsCodeVerificationFailed,LimitVerifyCode
     */
    @Serializable
    enum class Code(val value: kotlin.String){
        @SerialName(value = "SelfScratchGiveBlocked") SELF_SCRATCH_GIVE_BLOCKED("SelfScratchGiveBlocked"),
        @SerialName(value = "WrongPhoneNumber") WRONG_PHONE_NUMBER("WrongPhoneNumber"),
        @SerialName(value = "TransferLimit") TRANSFER_LIMIT("TransferLimit"),
        @SerialName(value = "TransferBlocked") TRANSFER_BLOCKED("TransferBlocked"),
        @SerialName(value = "SmsCodeVerificationFailed") SMS_CODE_VERIFICATION_FAILED("SmsCodeVerificationFailed"),
        @SerialName(value = "LimitVerifyCode") LIMIT_VERIFY_CODE("LimitVerifyCode");
    }

}
