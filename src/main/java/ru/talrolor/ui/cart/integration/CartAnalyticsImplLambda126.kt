package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource

/**
 * Merges the email receipt parameters for this source into the event. Returned keys replace
 * existing ones.
 */
internal class CartAnalyticsImplLambda126(
    impl: CartAnalyticsImpl,
    private val first: String,
    private val second: String,
    private val third: String,
    private val source: CartAnalyticsSource,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params += CartAnalyticsImpl.emailReceiptAnalyticsParams(
            source,
            first,
            second,
            third,
            "",
        )
    }
}
