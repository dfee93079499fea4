/*
 * Declares the analytics events for combos: a single combo viewed, the listing, the details
 * screen, the carousel shown or pressed, an out-of-stock details state, and an add-to-cart.
 * Carousel events take a nullable carousel id and name. Events about one combo take its id, name
 * and item ids. The screen source is a nullable ComboDetailsSource in every method except
 * add-to-cart, which takes a non-null AddRemoveSource and also carries quantity, prices and a
 * discount string.
 */
package com.torletor.platform.combo

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.combo.analytics.ComboDetailsSource
import java.math.BigDecimal

interface ComboAnalytics {

    fun viewCombo(
        source: ComboDetailsSource?,
        carouselId: String?,
        carouselName: String?,
        comboId: Long,
        comboName: String,
        itemIds: List<Long>
    )

    fun viewComboList(
        source: ComboDetailsSource?,
        carouselId: String?,
        carouselName: String?
    )

    fun viewComboDetail(
        source: ComboDetailsSource?,
        comboId: Long,
        comboName: String,
        itemIds: List<Long>
    )

    fun comboCarouselShown(
        source: ComboDetailsSource?,
        carouselId: String?,
        carouselName: String?
    )

    fun comboCarouselPressed(
        source: ComboDetailsSource?,
        carouselId: String?,
        carouselName: String?
    )

    fun comboDetailOutOfStock(
        source: ComboDetailsSource?,
        comboId: Long,
        comboName: String,
        itemIds: List<Long>
    )

    /**
     * comboPrice and comboFinalPrice are BigDecimal, so money values reach analytics without
     * floating-point rounding.
     */
    fun comboAddToCart(
        source: AddRemoveSource,
        carouselId: String?,
        carouselName: String?,
        comboId: Long,
        comboName: String,
        itemIds: List<Long>,
        quantity: Int,
        comboPrice: BigDecimal,
        comboFinalPrice: BigDecimal,
        comboDiscount: String
    )
}
