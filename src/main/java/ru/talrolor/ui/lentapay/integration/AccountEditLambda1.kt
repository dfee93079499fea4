/*
 * Adds statusCode and errorText to the caller's parameter map. A null value still creates its key.
 */
package ru.talrolor.ui.lentapay.integration

internal class AccountEditLogLambda1(private val statusCode: String?, private val errorText: String?) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(mapOf("statusCode" to statusCode, "errorText" to errorText))
    }
}
