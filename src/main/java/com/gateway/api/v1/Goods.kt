/*
 * Holds one goods record for kotlinx.serialization, with its prices, images, rating, discounts and
 * display data as nested serializable types.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each nested type must also be serializable. The property package is backticked because package
 * is a Kotlin keyword.
 */
@Serializable
data class Goods(
    val id: Int,
    val name: String,
    val count: Int,
    val images: List<GoodsImage>,
    val prices: GoodsPrice,
    val features: GoodsFeatures,
    val netWeight: Int,
    @SerialName("package") val `package`: String,
    val rating: GoodsRating,
    val badges: GoodsBadges,
    val saleLimit: GoodsSaleLimit,
    val quantityDiscount: List<GoodsQuantityDiscount>,
    val quantityDiscountPromo: List<GoodsQuantityDiscountPromo>,
    val chipsPrices: List<GoodsChips>,
    val slug: String,
    val videos: List<CatalogItemVideo>,
    val units:  GoodsUnits,
    val display : GoodsDisplay
)
