/*
 * A BnplState that carries a FraudMonCheckResult. Its toString prints it under the name Deny.
 */
package spay.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class DenyState(
    val fraudMonCheckResult: FraudMonCheckResult,
) : BnplState() {
    override fun toString() = "Deny(fraudMonCheckResult=$fraudMonCheckResult)"
}
