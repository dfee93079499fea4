/*
 * Writes confirmPayment as a Boolean; changePaymentConfirm constructs it with its own argument.
 */
package ru.talrolor.ui.lentapay.integration

internal class PaymentTypesLambda5(private val confirmPayment: Boolean) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(mapOf("confirmPayment" to confirmPayment))
    }
}
