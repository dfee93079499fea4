/*
 * Merges commonParams(code, flag) into the parameters. rate passes the star rating as code and
 * hasComment as flag.
 */
package ru.talrolor.ui.lentapay.integration

internal class FeedbackLambda0(private val code: Int, private val flag: Boolean) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(commonParams(code, flag))
    }
}
