package com.torletor.platform.combo

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.combo.analytics.ComboDetailsSource
import java.math.BigDecimal

/**
 * Combo screen events. Most take a ComboDetailsSource, but comboAddToCart takes the cart's
 * AddRemoveSource.
 */
interface ComboAnalytics {

    fun viewCombo(
        source: ComboDetailsSource,
        widgetId: String,
        widgetName: String,
        comboId: Long,
        comboName: String,
        adultProductIds: List<Long>
    )

    fun viewComboList(
        source: ComboDetailsSource,
        widgetId: String,
        widgetName: String
    )

    fun viewComboDetail(
        source: ComboDetailsSource,
        comboId: Long,
        title: String,
        adultProductIds: List<Long>
    )

    fun comboCarouselShown(
        source: ComboDetailsSource,
        widgetId: String,
        widgetName: String
    )

    fun comboCarouselPressed(
        source: ComboDetailsSource,
        widgetId: String,
        widgetName: String
    )

    fun comboDetailOutOfStock(
        source: ComboDetailsSource,
        comboId: Long,
        title: String,
        adultProductIds: List<Long>
    )

    /**
     * comboPrice and totalGoodsOldPrice are BigDecimal, so money values reach analytics without
     * floating-point rounding.
     */
    fun comboAddToCart(
        source: AddRemoveSource,
        widgetId: String,
        widgetName: String,
        comboId: Long,
        comboName: String,
        adultProductIds: List<Long>,
        adultProductCount: Int,
        comboPrice: BigDecimal,
        totalGoodsOldPrice: BigDecimal,
        currency: String
    )
}
