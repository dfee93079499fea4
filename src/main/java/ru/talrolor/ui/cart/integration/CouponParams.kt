/*
 * When invoked, writes eleven coupon and price entries into the caller's map, replacing same-named
 * keys. Prices, discount and economy stay BigDecimal objects rather than strings.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import java.math.BigDecimal

internal class CouponParams(
    private val cartPriceWithoutDiscount: BigDecimal,
    private val cartPromocodePrice: BigDecimal,
    private val deliveryPrice: BigDecimal,
    private val cartFinalPrice: BigDecimal,
    private val couponType: String,
    private val couponCode: String,
    private val couponDescription: String,
    private val discountPercentage: BigDecimal,
    private val discount: BigDecimal,
    private val economy: BigDecimal,
    private val source: CartAnalyticsSource
) : (HashMap<String, Any?>) -> Unit {
    /**
     * coupon_source holds the result of toAnalyticsNaming applied to the source, not the source
     * object itself. Every other value is stored exactly as passed to the constructor, so the map
     * keeps references to the same BigDecimal and String instances.
     */
    override fun invoke(params: HashMap<String, Any?>) {
        params.putAll(
            mapOf(
                "cart_price_without_discount" to cartPriceWithoutDiscount,
                "cart_promocode_price" to cartPromocodePrice,
                "delivery_price" to deliveryPrice,
                "cart_final_price" to cartFinalPrice,
                "coupon_type" to couponType,
                "coupon_code" to couponCode,
                "coupon_description" to couponDescription,
                "discount_percentage" to discountPercentage,
                "discount" to discount,
                "economy" to economy,
                "coupon_source" to toAnalyticsNaming(source)
            )
        )
    }
}
