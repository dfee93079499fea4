/*
 * Builds a mutable map holding confirmPayment and hands it, with statusCode and errorText, to
 * applyErrorData. The returned map is merged into the parameters, and errorEvent's behalf arrives
 * as confirmPayment.
 */
package ru.talrolor.ui.lentapay.integration

internal class ApprovementLambda2(
    private val statusCode: String?,
    private val errorText: String?,
    private val confirmPayment: Boolean
) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            applyErrorData(
                statusCode,
                errorText,
                mutableMapOf<String, Any>("confirmPayment" to confirmPayment)
            )
        )
    }
}
