// Stand-in for the SberPay SDK payment starter, which no registry serves: answers every payment unpaid.
package spay.sdk

import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest

class d_2 {
    fun a(method: SPayMethod, request: SPaymentRequest) {
        request.callback(PaymentResult.Cancel)
    }
}
