// Stand-in for the SberPay SDK payment token response, which no registry serves.
package spay.sdk.domain.model.response.paymentToken.successResponse

data class PaymentTokenResponseBody(val paymentToken: String?)
