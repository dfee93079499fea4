/*
 * Writes cart price, delivery price, size, weight and payment method into a given parameter map,
 * and stores null prices, weight or payment method as null entries instead of skipping them.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

class CartAnalyticsImplLambda145(
    private val cartId: String,
    private val cartFinalPrice: BigDecimal?,
    private val deliveryPrice: BigDecimal?,
    private val cartSize: Int,
    private val weightKg: BigDecimal?,
    private val paymentMethod: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(varargs: HashMap<String, Any?>) {
        // cart_size is stored as a boxed Int, not as text.
        varargs.putAll(listOf("cart_id" to cartId, "cart_final_price" to cartFinalPrice, "delivery_price" to deliveryPrice, "cart_size" to cartSize, "weight_kg" to weightKg, "payment_method" to paymentMethod).toMap())
    }
}
