/*
 * The constructor order is code, statusCode, flag, errorText, which matches rateError's arguments.
 * commonParams(code, flag) is merged first, then statusCode and errorText replace any same-named
 * keys.
 */
package ru.talrolor.ui.lentapay.integration

internal class FeedbackLambda1(
    private val code: Int,
    private val statusCode: String?,
    private val flag: Boolean,
    private val errorText: String?
) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            commonParams(code, flag) + mapOf(
                "statusCode" to statusCode,
                "errorText" to errorText
            )
        )
    }
}
