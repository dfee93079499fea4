/*
 * Singleton-based state that holds the fraud monitoring check result for OTP review.
 */
package spay.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class OtpReview(val fraudMonCheckResult: FraudMonCheckResult) : BaseSingleton()
