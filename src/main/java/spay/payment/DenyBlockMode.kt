/*
 * Carries an optional fraud-monitoring check result for the deny-block case; its printed form
 * labels the field fraudMonCheckResultParams.
 */
package spay.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class DenyBlockMode(
    override val fraudMonCheckResult: FraudMonCheckResult?
) : FraudMonResultHolder(fraudMonCheckResult) {

    override fun toString(): String {
        return "DenyBlockMode(fraudMonCheckResultParams=${fraudMonCheckResult})"
    }
}
