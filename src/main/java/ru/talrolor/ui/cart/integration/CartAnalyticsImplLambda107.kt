/*
 * Adds eight cart summary keys to an analytics map, storing the size as an Int and the prices and
 * weight as BigDecimal objects rather than formatted strings.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

class CartAnalyticsImplLambda107(
    val cartSize: Int,
    val cartPriceWithoutDiscount: BigDecimal,
    val cartDiscountPrice: BigDecimal,
    val cartFinalPrice: BigDecimal,
    val weightKg: BigDecimal,
    val orderId: String,
    val source: String,
    val orderType: String,
) : Function1<HashMap<String, Any>, Unit> {

    override fun invoke(map: HashMap<String, Any>) {
        // The three prices are stored independently and no relation between them is computed here;
        // for example, 100, 20 and 80 go in exactly as passed.
        map.putAll(
            mapOf(
                "cart_size" to cartSize,
                "cart_price_without_discount" to cartPriceWithoutDiscount,
                "cart_discount_price" to cartDiscountPrice,
                "cart_final_price" to cartFinalPrice,
                "weight_kg" to weightKg,
                "order_id" to orderId,
                "source" to source,
                "order_type" to orderType,
            )
        )
    }
}
