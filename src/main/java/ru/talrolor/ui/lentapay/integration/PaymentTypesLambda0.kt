/*
 * Reads the cached cart when invoked, not when built, and writes its id as cart_id. The value is
 * an empty string when there is no cart or no id.
 */
package ru.talrolor.ui.lentapay.integration

internal class PaymentTypesLambda0(private val impl: LentaPayAnalyticsImpl) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        val cartData = impl.cartCache.getCart()
        params["cart_id"] = cartData?.id ?: ""
    }
}
