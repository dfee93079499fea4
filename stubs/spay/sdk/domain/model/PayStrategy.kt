// Stand-in for the SberPay SDK payment strategy, which no registry serves: the strategies its callers tell apart.
package spay.sdk.domain.model

import spay.sdk.api.SPaymentTool

sealed class PayStrategy {
    val toolType: SPaymentTool = SPaymentTool.CARDS

    object BasePay : PayStrategy()
    object PayWithBonuses : PayStrategy()
    object PayWithPartsOnly : PayStrategy()
    object PayWithBinding : PayStrategy()
    data class PayOnline(val bindingId: String?) : PayStrategy()
}
