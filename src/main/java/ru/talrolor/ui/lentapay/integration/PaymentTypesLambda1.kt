/*
 * sendAddClick's builder. It reads the cart at invocation time and falls back to an empty cart_id
 * when there is no cart or no id.
 */
package ru.talrolor.ui.lentapay.integration

internal class PaymentTypesLambda1(private val impl: LentaPayAnalyticsImpl) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        val cartData = impl.cartCache.getCart()
        params["cart_id"] = cartData?.id ?: ""
    }
}
