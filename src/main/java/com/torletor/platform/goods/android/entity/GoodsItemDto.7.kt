package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

// Goods item; its price and cost values are held in the nested Prices class.
@Serializable
class GoodsItemDto(val isPricePromocodeApplied: Boolean = false,
                   val costInitial: Int?,
                   val prices: Prices
) {


    /**
     * Fields with defaults may be missing from decoded input and then take those defaults; the
     * other fields have no default to fall back on.
     */
    @Serializable
    data class Prices(
        val cost: Int,
        val costRegular: Int?,
        val price: Int,
        val priceRegular: Int?,
        val isLoyaltyCardPrice: Boolean,
        val isPromoactionPrice: Boolean,
        val isPromocodeApplied: Boolean? = null,
        val priceWithoutPoints: Int? = null,
        val costWithoutPoints: Int? = null
    )
}
