/*
 * Lists every effect the available-discounts store can receive. The reducer turns these effects
 * into state, and the middlewares consume or produce them. Analytics effects change no state; the
 * middlewares read them.
 */
package com.torletor.platform.available.discounts.mvi

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.availableDiscounts.AvailableDiscountsSource
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo
import com.torletor.platform.entity.toggles.NewPromoOverrideData

sealed interface AvailableDiscountsInfoEffect {
    /**
     * The analytics middleware handles these effects, and the reducer leaves state unchanged for
     * them.
     */
    sealed interface Analytics : AvailableDiscountsInfoEffect {
        data class NewUserOfferShow(
            val source: AvailableDiscountsSource,
            val isShow: Boolean
        ) : Analytics
    }

    /**
     * The repository middleware emits this effect for each non-null discounts value.
     */
    data class DiscountInfo(
        val discountsInfo: DiscountsInfo
    ) : AvailableDiscountsInfoEffect

    sealed interface OrdersStatistic : AvailableDiscountsInfoEffect {
        /**
         * The reducer keeps only isCart from this effect and ignores source.
         */
        data class Get(
            val source: AvailableDiscountsSource,
            val isCart: Boolean
        ) : OrdersStatistic

        /**
         * A null value clears the stored override data, because the reducer copies the value as it
         * is.
         */
        data class Fetched(
            val couponDiscountInfo: NewPromoOverrideData?
        ) : OrdersStatistic
    }

    /**
     * Both fields replace the state's fields together in one step.
     */
    data class CartEditState(
        val isShopCondition: Boolean,
        val deliveryType: DeliveryType
    ) : AvailableDiscountsInfoEffect
}
