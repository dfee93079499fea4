/*
 * Merges commonParams into the parameters for lentaPayEventConfirmOkSuccess, with numReceiptItems
 * as code, tkAddress as text and amount last.
 */
package ru.talrolor.ui.lentapay.integration

import java.math.BigDecimal

internal class ConfirmPaymentLambda4(
    private val code: Int,
    private val text: String?,
    private val amount: BigDecimal?
) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(commonParams(code, text, amount))
    }
}
