/*
 * Writes confirmPayment as a Boolean for changePaymentConfirmSuccess. It has the same body as the
 * changePaymentConfirm builder.
 */
package ru.talrolor.ui.lentapay.integration

internal class PaymentTypesLambda6(private val confirmPayment: Boolean) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(mapOf("confirmPayment" to confirmPayment))
    }
}
