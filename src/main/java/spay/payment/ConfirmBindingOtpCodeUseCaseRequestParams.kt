/*
 * Holds a binding OTP confirmation request together with the phone number and timer value.
 */
package spay.payment

import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody

internal data class ConfirmBindingOtpCodeUseCaseRequestParams(
    val request: ConfirmBindingOtpRequestBody,
    val mobilePhone: String,
    val timerTime: Long
)
