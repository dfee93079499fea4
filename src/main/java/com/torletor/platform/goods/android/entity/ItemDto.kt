/*
 * Describes the serialized form of one item for kotlinx.serialization. ItemDto holds the identity,
 * stock count, prices and flags. It nests smaller DTOs for images, rating, price tiers, sale
 * limits, features and badges, and each of these is decoded as part of the parent.
 */
package com.torletor.platform.goods.android.entity

import kotlinx.serialization.Serializable

/**
 * Properties without a default must be present in the decoded input, and the nullable ones accept
 * null. The `package` property is backquoted because package is a Kotlin keyword.
 */
@Serializable
data class ItemDto(
    val id: Int,
    val name: String,
    val count: Int,
    val images: List<ItemImageDto>?,
    val rating: ItemRatingDto?,
    val prices: ItemPriceDto,
    val quantityDiscount: List<QuantityDiscountDto>,
    val chipsPrices: List<ItemChipsPriceDto>,
    val saleLimit: ItemSaleLimitDto?,
    val features: ItemFeaturesDto?,
    val badges: BadgesDto,
    val unitName: String?,
    val netWeight: Int?,
    val `package`: String?
) {
    @Serializable
    data class ItemImageDto(
        val id: Int,
        val position: Int,
        val original: String,
        val large: String,
        val medium: String,
        val preview: String,
        val icon: String
    )

    @Serializable
    data class ItemRatingDto(
        val rate: Float,
        val votes: Int
    )

    /**
     * Only priceWithoutPoints and costWithoutPoints have defaults, so they alone may be missing
     * from the input, and then they decode as null.
     */
    @Serializable
    data class ItemPriceDto(
        val cost: Int,
        val costRegular: Int?,
        val price: Int,
        val priceRegular: Int?,
        val isLoyaltyCardPrice: Boolean,
        val isPromoactionPrice: Boolean,
        val priceWithoutPoints: Int? = null,
        val costWithoutPoints: Int? = null
    )

    @Serializable
    data class QuantityDiscountDto(
        val quantity: Int,
        val price: Int,
        val percent: Float
    )

    @Serializable
    data class ItemChipsPriceDto(
        val price: Int,
        val chips: Int,
        val percent: Float
    )

    /**
     * Each limit is nullable on its own, so one limit can be null while the others carry values.
     */
    @Serializable
    data class ItemSaleLimitDto(
        val maxSaleQuantity: Int?,
        val minSaleQuantity: Int?,
        val foldQuantity: Int?
    )

    @Serializable
    data class ItemFeaturesDto(
        val isPromo: Boolean,
        val isPurchased: Boolean,
        val isFavorite: Boolean,
        val isWeight: Boolean,
        val isTobacco: Boolean,
        val isAlcohol: Boolean,
        val isSellersSku: Boolean,
        val isPartner: Boolean,
        val isAdult: Boolean,
        val isBlockedForSale: Boolean,
        val isOnlyPickup: Boolean,
        val isPersonalPrice: Boolean,
        val isReviewable: Boolean
    )

    @Serializable
    data class NameplateDto(
        val backgroundColor: String,
        val title: String
    )

    @Serializable
    data class BadgesDto(
        val discount: List<NameplateDto>,
        val image: List<NameplateDto>
    )
}
