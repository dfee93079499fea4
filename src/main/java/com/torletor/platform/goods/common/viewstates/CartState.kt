/*
 * Holds what the cart area shows: a height in dp (76 by default), prices or two text lines on the
 * left, an optional right-side element, per-kilogram price text and parts, and the in-cart count.
 */
package com.torletor.platform.goods.common.viewstates

import com.torletor.platform.goods.android.entity.PriceParts
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.uikit.components.BatteryButtons

data class CartState(
    val heightInDp: Int = 76,
    val leftContent: LeftContent,
    val rightContent: RightContent?,
    val price1Kg: String?,
    val isNewPriceDesignEnabled: Boolean,
    val price1KgParts: PriceParts,
    val inCartCount: Int
) {

    sealed interface LeftContent {
        data class Prices(
            val pricesViewState: GoodsPricesViewState
        ) : LeftContent

        data class Texts(
            val topText: String,
            val bottomText: String
        ) : LeftContent
    }

    /**
     * Sealed, so a when over rightContent covers Battery, NotEnoughStamps and null.
     */
    sealed interface RightContent {
        data class Battery(
            val batteryState: BatteryButtons.BatteryState
        ) : RightContent

        data object NotEnoughStamps : RightContent
    }
}
