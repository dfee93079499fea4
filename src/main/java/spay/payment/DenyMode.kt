/*
 * Data holder that passes a fraud-monitoring check result, which may be null, to
 * FraudMonResultHolder.
 */
package spay.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class DenyMode(
    override val fraudMonCheckResultParams: FraudMonCheckResult?
): FraudMonResultHolder(fraudMonCheckResultParams)
