package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param categories Каталог который соответствует товару
 * @param attributes Характеристики товара
 * @param reviews Отзывы на товар
 * @param navigation Навигация
 * @param nutrition товар относится к БАД
 */
@Serializable

data class CatalogItemDetails (

    @SerialName(value = "id")
    val id: Long,

    @SerialName(value = "name")
    val name: String,

    @SerialName(value = "count")
    val count: Long,

    @SerialName(value = "slug")
    val slug: String,

    @SerialName(value = "storeId")
    val storeId: Long,

    @SerialName(value = "images")
    val images: List<CatalogItemImage>,

    @SerialName(value = "videos")
    val videos: List<CatalogItemVideo>,

    @SerialName(value = "badges")
    val badges: CatalogItemBadges,

    @SerialName(value = "prices")
    val prices: CatalogItemPrice,

    @SerialName(value = "priceInfo")
    val priceInfo: CatalogItemPriceInfo = CatalogItemPriceInfo.empty,

    @SerialName(value = "chipsPrices")
    val chipsPrices: List<CatalogItemChipsPrice>,

    @SerialName(value = "quantityDiscount")
    val quantityDiscount: List<CatalogItemQuantityDiscount>,

    @SerialName(value = "quantityDiscountPromo")
    val quantityDiscountPromo: List<CatalogItemQuantityDiscountPromo>,

    @SerialName(value = "saleLimit")
    val saleLimit: CatalogItemSaleLimit,

    @SerialName(value = "weight")
    val weight: CatalogItemWeight,

    @SerialName(value = "dimensions")
    val dimensions: CatalogItemDimensions,

    @SerialName(value = "rating")
    val rating: CatalogItemRating,

    @SerialName(value = "features")
    val features: CatalogItemFeatures,

    /* Каталог который соответствует товару */
    @SerialName(value = "categories")
    val categories: List<CatalogCategory>,

    /* Характеристики товара */
    @SerialName(value = "attributes")
    val attributes: List<CatalogItemAttribute>,

    /* Отзывы на товар */
    @SerialName(value = "reviews")
    val reviews: List<CatalogItemReview>,

    /* Навигация */
    @SerialName(value = "navigation")
    val navigation: List<CatalogItemNavigation>,

    @SerialName(value = "personalization")
    val personalization: CatalogItemPersonalization,

    @SerialName(value = "multicard")
    val multicard: CatalogItemMulticard,

    @SerialName(value = "units")
    val units: CatalogItemUnits,

    @SerialName(value = "display")
    val display: CatalogItemDisplay,

    @SerialName(value = "certificates")
    val certificates: List<CatalogItemCertificate>,

    @SerialName(value = "mandatoryCertification")
    val mandatoryCertification: String,

    /* товар относится к БАД */
    @SerialName(value = "nutrition")
    val nutrition: CatalogItemNutrition,

)
