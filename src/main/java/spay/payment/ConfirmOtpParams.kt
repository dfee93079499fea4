/*
 * Holds the inputs for confirming an OTP code: authorization, request body, phone number and timer
 * value.
 */
package spay.payment

import spay.sdk.domain.model.request.ConfirmOtpRequestBody

data class ConfirmOtpParams(
    val authorization: String,
    val confirmOtpRequest: ConfirmOtpRequestBody,
    val mobilePhone: String,
    val timerTime: Long
) {

    /**
     * The printed name differs from the class name, so logs show
     * ConfirmOtpCodeUseCaseRequestParams.
     */
    override fun toString(): String {
        return "ConfirmOtpCodeUseCaseRequestParams(" +
                "authorization=${authorization}, " +
                "confirmOtpRequest=${confirmOtpRequest}, " +
                "mobilePhone=${mobilePhone}, " +
                "timerTime=${timerTime}" +
                ")"
    }
}
