/*
 * Merges the map that commonParams returns for code, text and amount into the parameters. A null
 * text or amount is passed through unchanged.
 */
package ru.talrolor.ui.lentapay.integration

import java.math.BigDecimal

internal class PaymentResultLambda0(
    private val code: Int,
    private val text: String?,
    private val amount: BigDecimal?
) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(commonParams(code, text, amount))
    }
}
