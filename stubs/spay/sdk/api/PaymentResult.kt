// Stand-in for the SberPay SDK payment result, which no registry serves.
package spay.sdk.api

sealed class PaymentResult {
    object Success : PaymentResult()
    object Processing : PaymentResult()
    object Cancel : PaymentResult()
    data class Error(val merchantError: MerchantError?) : PaymentResult()
}

data class MerchantError(val description: String?)
