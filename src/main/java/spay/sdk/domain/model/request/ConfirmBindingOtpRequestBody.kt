/*
 * Pairs an OTP hash with the session ID it belongs to.
 */
package spay.sdk.domain.model.request

internal data class ConfirmBindingOtpRequestBody(
    val otpHash: String,
    val sessionId: String,
)
