/*
 * Copies a cart snapshot of twenty-one values into the caller's analytics map under snake_case
 * keys without converting them: prices, weight and loyalty figures stay BigDecimal, counts stay
 * Int and flags stay Boolean.
 */
package ru.talrolor.ui.cart.integration

import java.math.BigDecimal

/**
 * Arguments are positional and several neighbours share a type, so swapping diffH and diffM, or
 * two of the BigDecimal prices, still compiles and silently reports the wrong values.
 */
public class CartAnalyticsImplExternalSyntheticLambda186(
  @JvmField val cartSize: Int,
  @JvmField val diffH: Int,
  @JvmField val diffM: Int,
  @JvmField val pickupMyselfSwitched: Boolean?,
  @JvmField val cartId: String?,
  @JvmField val storeId: String?,
  @JvmField val interval: String?,
  @JvmField val intervalType: String?,
  @JvmField val intervalDate: String?,
  @JvmField val intervalTime: String?,
  @JvmField val cartPriceWithoutDiscount: BigDecimal?,
  @JvmField val cartDiscountPrice: BigDecimal?,
  @JvmField val deliveryPrice: BigDecimal?,
  @JvmField val nextDeliveryPrice: BigDecimal?,
  @JvmField val basketTotalForNextPrice: BigDecimal?,
  @JvmField val cartFinalPrice: BigDecimal?,
  @JvmField val weightKg: BigDecimal?,
  @JvmField val loyaltyPoints: BigDecimal?,
  @JvmField val loyaltyPointsPercentage: BigDecimal?,
  @JvmField val assemblyCost: BigDecimal?,
  @JvmField val flagPrepayment: Boolean
) : Function1<HashMap<String, Any?>, Unit> {
  override fun invoke(map: HashMap<String, Any?>) {
    // Nullable values are stored as entries holding null rather than being left out, and putAll
    // replaces any value already in the map under the same key; pickup_myself_switched can
    // therefore be true, false or null.
    map.putAll(
        mapOf(
            "cart_id" to cartId,
            "cart_price_without_discount" to cartPriceWithoutDiscount,
            "cart_discount_price" to cartDiscountPrice,
            "delivery_price" to deliveryPrice,
            "next_delivery_price" to nextDeliveryPrice,
            "basket_total_for_next_price" to basketTotalForNextPrice,
            "cart_final_price" to cartFinalPrice,
            "cart_size" to cartSize,
            "weight_kg" to weightKg,
            "store_id" to storeId,
            "interval" to interval,
            "interval_type" to intervalType,
            "interval_date" to intervalDate,
            "interval_time" to intervalTime,
            "diff_h" to diffH,
            "diff_m" to diffM,
            "loyalty_points" to loyaltyPoints,
            "loyalty_points_percentage" to loyaltyPointsPercentage,
            "assembly_cost" to assemblyCost,
            "flag_prepayment" to flagPrepayment,
            "pickup_myself_switched" to pickupMyselfSwitched
        ))
  }
}
