/*
 * Puts the star rating under the rating key as an Int. rateChooseStar constructs it with the
 * chosen value.
 */
package ru.talrolor.ui.lentapay.integration

internal class RateLambda0(private val rating: Int) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(mapOf("rating" to rating))
    }
}
