package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource

// The analytics instance is accepted but not kept; the params are built statically.
class CartAnalyticsImplLambda108(
    impl: CartAnalyticsImpl,
    val cartId: String,
    val orderId: String,
    val buyerId: String,
    val source: CartAnalyticsSource,
) : Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(map: HashMap<String, Any?>) {
        // The fifth argument is always an empty string here. Its effect depends on
        // emailReceiptAnalyticsParams.
        map.putAll(CartAnalyticsImpl.emailReceiptAnalyticsParams(source, cartId, orderId, buyerId, ""))
    }
}
