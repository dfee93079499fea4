// Stand-in for the SberPay SDK fraud check verdict, which no registry serves.
package spay.sdk.domain.model.response.paymentToken.errorResponse

data class FraudMonCheckResult(val actionCode: String?)
