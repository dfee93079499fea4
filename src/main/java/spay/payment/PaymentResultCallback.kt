/*
 * Hands a payment result to the request's callback first, then emits a metric event if the session
 * has a metrics sender.
 */
package spay.payment

import spay.sdk.PaymentSession
import spay.sdk.api.PaymentResult
import spay.sdk.api.model.SPaymentRequest

class PaymentResultCallback(val request: SPaymentRequest, val sdk: PaymentSession) : (PaymentResult) -> Unit {
    override fun invoke(result: PaymentResult) {
        request.callback.invoke(result)
        sdk.metricsSender?.emit(MetricEvent(action = PaymentMethod.MACPay, actionType = 17))
    }
}
