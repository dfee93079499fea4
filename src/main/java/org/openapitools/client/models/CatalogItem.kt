/*
 * Holds one catalog entry as an immutable, serializable record whose pricing, media, limits,
 * measurements, rating and display data are nested model types.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * The generated serializer requires every property except priceInfo in the input; if priceInfo is
 * missing, it falls back to CatalogItemPriceInfo.empty instead of failing.
 */
@Serializable
data class CatalogItem (
    val id: Long,
    val name: String,
    val count: Long,
    val slug: String,
    val storeId: Long,
    val images: List<CatalogItemImage>,
    val videos: List<CatalogItemVideo>,
    val badges: CatalogItemBadges,
    val prices: CatalogItemPrice,
    val priceInfo: CatalogItemPriceInfo = CatalogItemPriceInfo.empty,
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
