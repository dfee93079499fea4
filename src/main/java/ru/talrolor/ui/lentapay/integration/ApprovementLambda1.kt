/*
 * Stores its Boolean under confirmPayment. successEvent fills it from behalf, and putAll
 * overwrites any earlier value for that key.
 */
package ru.talrolor.ui.lentapay.integration

internal class ApprovementLambda1(private val confirmPayment: Boolean) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(mapOf("confirmPayment" to confirmPayment))
    }
}
