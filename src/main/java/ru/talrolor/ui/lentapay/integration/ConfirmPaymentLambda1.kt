/*
 * Combines commonParams(code, text, amount) with statusCode and errorText, and the right-hand pair
 * wins any key clash under +. The confirm-ok error path passes numReceiptItems as code and
 * tkAddress as text.
 */
package ru.talrolor.ui.lentapay.integration

import java.math.BigDecimal

internal class ConfirmPaymentLambda1(
    private val code: Int,
    private val text: String?,
    private val amount: BigDecimal?,
    private val statusCode: String?,
    private val errorText: String?
) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(commonParams(code, text, amount) + mapOf("statusCode" to statusCode, "errorText" to errorText))
    }
}
