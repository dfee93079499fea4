package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource

/**
 * Merges the email receipt parameters into the event, overwriting matching keys. first, second and
 * third are passed in that order.
 */
internal class CartAnalyticsImplLambda117(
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
