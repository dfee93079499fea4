/*
 * Adds the loyalty points amount, as the BigDecimal passed in, under loyalty_points in a parameter
 * map.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

internal class CartAnalyticsImplLambda120(
    private val loyaltyPoints: BigDecimal,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.putAll(
            mapOf(
                "loyalty_points" to loyaltyPoints,
            ),
        )
    }
}
