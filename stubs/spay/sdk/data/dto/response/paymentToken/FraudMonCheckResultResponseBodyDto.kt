// Stand-in for the SberPay SDK fraud check body, which no registry serves.
package spay.sdk.data.dto.response.paymentToken

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class FraudMonCheckResultResponseBodyDto(val actionCode: String?) {
    fun toModel(): FraudMonCheckResult = FraudMonCheckResult(actionCode)
}
