/*
 * Sets the bank key to the chosen bank name, and stores null when no bank is given.
 */
package ru.talrolor.ui.lentapay.integration

internal class ChooseBankLambda0(private val bank: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["bank"] = bank
    }
}
