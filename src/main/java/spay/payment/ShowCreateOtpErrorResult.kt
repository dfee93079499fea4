/*
 * An OTP result carrying the error from creating an OTP; it prints as ShowCreateOtpSdkResultError.
 */
package spay.payment

import spay.sdk.domain.model.response.ErrorEntity

data class ShowCreateOtpErrorResult(
    val errorEntity: ErrorEntity
) : OtpResult() {

    override fun toString(): String {
        return "ShowCreateOtpSdkResultError(" +
                "errorResponse=${errorEntity}" +
                ")"
    }
}
