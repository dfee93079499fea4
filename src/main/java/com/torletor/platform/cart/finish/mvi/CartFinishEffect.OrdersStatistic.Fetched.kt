package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.entity.toggles.NewPromoOverrideData

/**
 * couponDiscountInfo may be null, while the title and subtitle are always present.
 */
data class `CartFinishEffect$OrdersStatistic$Fetched`(
    val couponDiscountInfo: NewPromoOverrideData?,
    val couponTitle: String,
    val couponSubTitle: String
) : CartFinishEffect {
    /**
     * Prints as Fetched, the same name as the Promo fetch effect.
     */
    override fun toString(): String =
        "Fetched(couponDiscountInfo=$couponDiscountInfo, couponTitle=$couponTitle, couponSubTitle=$couponSubTitle)"
}
