/*
 * Has the same body as the rate builder. rateSuccess uses it with the rating as code and
 * hasComment as flag.
 */
package ru.talrolor.ui.lentapay.integration

internal class FeedbackLambda2(private val code: Int, private val flag: Boolean) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(commonParams(code, flag))
    }
}
