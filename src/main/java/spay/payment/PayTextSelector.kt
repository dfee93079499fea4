/*
 * Chooses a title text: an empty-string resource for PAYMENT_ACCOUNTS, otherwise card, or the
 * default pay text when card is null.
 */
package spay.payment

import spay.sdk.R
import spay.sdk.api.SPaymentTool
import spay.sdk.domain.model.PayStrategy

class PayTextSelector(
    private val card: BnplTitle?,
    private val strategy: PayStrategy,
) {
    fun select(): BnplTitle? {
        if (strategy.toolType == SPaymentTool.PAYMENT_ACCOUNTS) {
            return ResourceTextHelper.resourceText(R.string.spay_empty_string)
        }
        if (card == null) return ResourceTextHelper.resourceText(R.string.spay_pay_text)
        return card
    }
}
