/*
 * Describes one catalog item as a single immutable record. Scalar identifiers and counts sit
 * beside nested price, discount, sale-limit, media, rating, category, review and nutrition values,
 * so a caller gets everything about the item from one decoded object.
 */
package com.gateway.api.v1

import org.openapitools.client.models.CatalogItemNutrition
import org.openapitools.client.models.CatalogItemNavigation
import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds the codec from these constructor properties. None is nullable or
 * has a default, so decoding needs every key present and non-null, or it throws rather than giving
 * a partial item; empty lists are accepted.
 */
@Serializable
data class CatalogItemDetails(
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
    val categories: List<CatalogCategory>,
    val attributes: List<CatalogItemAttribute>,
    val reviews: List<CatalogItemReview>,
    val navigation: List<CatalogItemNavigation>,
    val personalization: CatalogItemPersonalization,
    val multicard: CatalogItemMulticard,
    val units: CatalogItemUnits,
    val display: CatalogItemDisplay,
    val certificates: List<CatalogItemCertificate>,
    val mandatoryCertification: String,
    val nutrition: CatalogItemNutrition
)
