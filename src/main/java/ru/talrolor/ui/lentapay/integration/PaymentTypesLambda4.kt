/*
 * Passes only errorText to applyErrorData, with null for both the status code and the base map,
 * and merges the result into the parameters.
 */
package ru.talrolor.ui.lentapay.integration

internal class PaymentTypesLambda4(private val errorText: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            applyErrorData(
                null,
                errorText,
                null,
            )
        )
    }
}
