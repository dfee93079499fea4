package com.torletor.platform.cart.finish.mapper

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.entity.DeliveryPricesItem
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Delivery with a null or empty price list counts as having no price ladder. Pickup and shop
 * always return false.
 */
internal fun DeliveryType.isNoLadderDelivery(deliveryPrices: List<DeliveryPricesItem>?): Boolean {
    return this.isDelivery && (deliveryPrices.isNullOrEmpty())
}

/**
 * A zero or negative divisor is replaced by about 0.001, so this never throws. For example, 5 / 0
 * gives 5000.00. The result always has scale 2 with HALF_UP rounding.
 */
internal fun BigDecimal.safeDivide(divisor: BigDecimal): BigDecimal {
    return divide(
        divisor.takeUnless { it.signum() <= 0 } ?: BigDecimal(0.001), 2,
        RoundingMode.HALF_UP
    )
}
