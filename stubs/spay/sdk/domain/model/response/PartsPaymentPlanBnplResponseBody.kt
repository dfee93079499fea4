// Stand-in for the SberPay SDK parts-payment plan in its newer form, which no registry serves.
package spay.sdk.domain.model.response

import spay.sdk.domain.model.response.bnpl.ButtonBnpl
import spay.sdk.domain.model.response.bnpl.GraphBnpl

data class PartsPaymentPlanBnplResponseBody(
    val isBnplEnabled: Boolean,
    val buttonBnpl: ButtonBnpl?,
    val graphBnpl: GraphBnpl?,
    val offerText: String?
)

fun PartsPaymentPlanBnplResponseBody.mapToPaymentPlanBnplResponseBody(): PaymentPlanBnplResponseBody =
    PaymentPlanBnplResponseBody(isBnplEnabled, buttonBnpl, graphBnpl, offerText)
