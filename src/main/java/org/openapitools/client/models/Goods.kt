/*
 * Holds one goods item as read from or written to JSON through kotlinx.serialization, nesting the
 * other goods models for images, prices, rating, limits, discounts and display. No property is
 * nullable or has a default, so decoding fails when any key is missing or null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The plugin generates the serializer from this annotation. Each SerialName fixes the JSON key, so
 * renaming a Kotlin property keeps the wire format; "package" needs backticks only because it is a
 * Kotlin keyword.
 */
@Serializable

data class Goods (

    @SerialName(value = "id")
    val id: kotlin.Int,

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "count")
    val count: kotlin.Int,

    @SerialName(value = "images")
    val images: kotlin.collections.List<GoodsImage>,

    @SerialName(value = "prices")
    val prices: GoodsPrice,

    @SerialName(value = "features")
    val features: GoodsFeatures,

    @SerialName(value = "netWeight")
    val netWeight: kotlin.Int,

    @SerialName(value = "package")
    val `package`: kotlin.String,

    @SerialName(value = "rating")
    val rating: GoodsRating,

    @SerialName(value = "badges")
    val badges: GoodsBadges,

    @SerialName(value = "saleLimit")
    val saleLimit: GoodsSaleLimit,

    @SerialName(value = "quantityDiscount")
    val quantityDiscount: kotlin.collections.List<GoodsQuantityDiscount>,

    @SerialName(value = "quantityDiscountPromo")
    val quantityDiscountPromo: kotlin.collections.List<GoodsQuantityDiscountPromo>,

    @SerialName(value = "chipsPrices")
    val chipsPrices: kotlin.collections.List<GoodsChips>,

    @SerialName(value = "slug")
    val slug: kotlin.String,

    @SerialName(value = "videos")
    val videos: kotlin.collections.List<CatalogItemVideo>,

    @SerialName(value = "units")
    val units: GoodsUnits,

    @SerialName(value = "display")
    val display: GoodsDisplay

)
