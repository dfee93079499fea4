// Stand-in for the SberPay SDK payment request, which no registry serves.
package spay.sdk.api.model

import android.content.Context
import spay.sdk.api.PaymentResult

class SPaymentRequest(
    val context: Context,
    val apiKey: String?,
    val merchantLogin: String?,
    val bankInvoiceId: String?,
    val orderNumber: String?,
    val appPackage: String?,
    val language: String?,
    val callback: (PaymentResult) -> Unit
)
