// Stand-in for the SberPay SDK error model, which no registry serves: the errors its callers tell apart.
package spay.sdk.domain.model.response

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

sealed class ErrorEntity {
    data class ApiError(val errorCode: String, val description: String) : ErrorEntity()
    data class BadRequest(
        val errorCode: String? = null,
        val description: String? = null,
        val fraudMonCheckResult: FraudMonCheckResult? = null
    ) : ErrorEntity()
    data class OTPApiError(val errorCode: Int) : ErrorEntity()
    data class BindingPaymentFailed(val message: String) : ErrorEntity()
    data class NoBnplResponse(val errorCode: String, val description: String) : ErrorEntity()
    object NoInternet : ErrorEntity()
    object TimeOut : ErrorEntity()
    object Unknown : ErrorEntity()
    object UnknownApiResult : ErrorEntity()
    object Unauthorized : ErrorEntity()
    object NotFound : ErrorEntity()
    object ServiceUnavailable : ErrorEntity()
    object AccessDenied : ErrorEntity()
    object NotEnoughMoneyForPayment : ErrorEntity()
    object DoubleOtpCall : ErrorEntity()
    object BindingBlocked : ErrorEntity()
    object PayBnplPartsFail : ErrorEntity()
}
