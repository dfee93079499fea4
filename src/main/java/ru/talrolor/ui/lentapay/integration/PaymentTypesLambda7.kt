/*
 * Seeds a mutable map with confirmPayment and passes it to applyErrorData along with statusCode
 * and errorText. The returned map is merged into the parameters.
 */
package ru.talrolor.ui.lentapay.integration

internal class PaymentTypesLambda7(private val statusCode: String?, private val errorText: String?, private val confirmPayment: Boolean):(HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(applyErrorData(statusCode, errorText, mutableMapOf<String, Any>("confirmPayment" to confirmPayment)))
    }
}
