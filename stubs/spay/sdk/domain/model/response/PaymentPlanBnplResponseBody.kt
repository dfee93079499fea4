// Stand-in for the SberPay SDK parts-payment plan, which no registry serves.
package spay.sdk.domain.model.response

import spay.sdk.domain.model.response.bnpl.ButtonBnpl
import spay.sdk.domain.model.response.bnpl.GraphBnpl

data class PaymentPlanBnplResponseBody(
    val bnplEnabled: Boolean,
    val buttonBnpl: ButtonBnpl?,
    val graphBnpl: GraphBnpl?,
    val offerText: String?
) {
    fun isBnplEnabled(): Boolean = bnplEnabled
}
