/*
 * Holds one catalog item as an immutable record that kotlinx.serialization can encode and decode,
 * grouping nested values for media, pricing, sale limits, size, rating and display.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItem(
    val id: Long,
    val name: String,
    val count: Long,
    val slug: String,
    val storeId: Long,
    val images: List<CatalogItemImage>,
    val videos: List<CatalogItemVideo>,
    val badges: CatalogItemBadges,
    val prices: CatalogItemPrice,
    val priceInfo: CatalogItemPriceInfo,
    val chipsPrices: List<CatalogItemChipsPrice>,
    val quantityDiscount: List<CatalogItemQuantityDiscount>,
    val quantityDiscountPromo: List<CatalogItemQuantityDiscountPromo>,
    val saleLimit: CatalogItemSaleLimit,
    val weight: CatalogItemWeight,
    val dimensions: CatalogItemDimensions,
    val rating: CatalogItemRating,
    val features: CatalogItemFeatures,
    val personalization: CatalogItemPersonalization,
    val units: CatalogItemUnits,
    val display: CatalogItemDisplay
)
