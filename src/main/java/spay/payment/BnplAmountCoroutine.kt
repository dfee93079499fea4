/*
 * Pulls the BNPL payment plan out of an order-screen response. It publishes the first scheduled
 * payment's amount to the view model's secondary state and returns the plan to the caller.
 */
package spay.payment

import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

class BnplAmountCoroutine(
    private val response: OrderScreenDataResponse?,
    private val componentScope: ComponentScope
) {
    fun run(): PaymentPlanBnplResponseBody? {
        val paymentPlanBnplResponseBody = response?.paymentPlanBnplResponseBody
        val paymentsList = paymentPlanBnplResponseBody?.graphBnpl?.payments
        val payment = paymentsList?.getOrNull(0)
        (componentScope as PaymentViewModel).secondaryState.value = payment?.amount
        return paymentPlanBnplResponseBody
    }
}
