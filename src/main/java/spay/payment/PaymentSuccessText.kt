/*
 * Builds the text shown after a successful payment. Binding payments get a fixed resource text.
 * Otherwise the text is a card-number pattern when SPay is enabled, or the amount less the fee,
 * formatted in the order currency.
 */
package spay.payment

import spay.sdk.R
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

class PaymentSuccessText(
    private val strategyHolder: ComponentScope,
    private val paymentFlags: PaymentFlags,
    private val configHolder: ConfigHolder,
    private val toolProvider: OwnerHolder,
) {
    fun resolve(amount: Long?, cardsBody: ListOfCardsResponseBody?, fee: FeeInfo): Any? {
        val strategy = strategyHolder.payStrategy
        if (strategy is PayStrategy.PayWithBinding) {
            return ResourceTextHelper.resourceText(R.string.spay_success_binding_payment_text)
        }

        // The binding check comes first, so binding payments get text even when amount is null.
        if (amount == null) return null

        return if (paymentFlags.isSPayEnabled) {
            // In the SPay branch a missing SDK config throws instead of returning null.
            val sdkConfig = configHolder.sdkConfig ?: throw MissingSdkConfigException
            val restMask = sdkConfig.localization.successEnableSPay
            // With no selected tool the card number is empty.
            ResourceRef(
                R.string.spay_card_number_pattern_success_payment,
                listOf(restMask, toolProvider.state.selectedTool?.cardNumber.orEmpty()),
            )
        } else {
            // For example, amount 50000 with fee 120 gives 50000 − 12000 = 38000. A fee of 600
            // would give −10000, which is clamped to 0.
            val successFee = fee.amount
            // The fee is scaled by 100 to the units of amount; the result never goes below zero
            val amountValue = if (successFee == null) amount else {
                (amount - (successFee.toInt() * 100L)).coerceAtLeast(0)
            }
            // The currency is empty when the cards body, order info or order amount is missing.
            MoneyFormatter.formatCurrency(
                amount = amountValue,
                currency = cardsBody?.orderInfo?.orderAmount?.currency.orEmpty(),
            )
        }
    }
}
