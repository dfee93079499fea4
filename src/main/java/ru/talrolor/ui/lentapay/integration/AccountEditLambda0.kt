/*
 * Writes statusCode and errorText into an analytics parameter map. Both keys are created even when
 * either value is null.
 */
package ru.talrolor.ui.lentapay.integration

internal class AccountEditLogLambda0(private val statusCode: String?, private val errorText: String?) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(mapOf("statusCode" to statusCode, "errorText" to errorText))
    }
}
