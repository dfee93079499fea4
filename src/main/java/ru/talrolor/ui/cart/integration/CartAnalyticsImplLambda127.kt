/*
 * Records an order's cart figures: cart size, the price without discount, the discount price, the
 * final price, the weight in kilograms and the order id.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

internal class CartAnalyticsImplLambda127(
    private val cartSize: Int,
    private val priceWithoutDiscount: BigDecimal,
    private val discountPrice: BigDecimal,
    private val finalPrice: BigDecimal,
    private val weightKg: BigDecimal,
    private val orderId: String,
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(map: HashMap<String, Any?>) {
        // The price and weight values go into the map as the BigDecimal objects given, and nothing
        // here rounds or converts them before they are stored.
        map.putAll(
            mapOf(
                "cart_size" to cartSize,
                "cart_price_without_discount" to priceWithoutDiscount,
                "cart_discount_price" to discountPrice,
                "cart_final_price" to finalPrice,
                "weight_kg" to weightKg,
                "order_id" to orderId,
            ),
        )
    }
}
