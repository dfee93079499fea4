package com.torletor.platform.goods.entity

import java.math.BigDecimal

data class Item(
    val id: Int,
    val name: String,
    val count: Int,
    val images: List<ItemImage>?,
    val rating: ItemRating?,
    val prices: ItemPrice,
    val quantityDiscount: List<QuantityDiscount>,
    val chipsPrices: List<ItemChipsPrice>,
    val saleLimit: ItemSaleLimit?,
    val features: ItemFeatures?,
    val badges: Badges,
    val unitName: String?,
    val netWeight: Int?,
    val modelType: String,
    val ruleId: String,
) {
    data class ItemImage(
        val id: Int,
        val position: Int,
        val original: String,
        val large: String,
        val medium: String,
        val preview: String,
        val icon: String,
    )

    data class ItemRating(
        val rate: Float,
        val votes: Int,
    )

    data class ItemPrice(
        val cost: BigDecimal,
        val costRegular: BigDecimal?,
        val price: BigDecimal,
        val priceRegular: BigDecimal?,
        val isLoyaltyCardPrice: Boolean,
        val isPromoactionPrice: Boolean,
    )

    data class QuantityDiscount(
        val percent: Float,
        val quantity: Int,
        val price: BigDecimal,
    )

    data class ItemChipsPrice(
        val percent: Float,
        val chips: Int,
        val price: BigDecimal,
    )

    data class ItemSaleLimit(
        val maxSaleQuantity: Int,
        val minSaleQuantity: Int,
        val foldQuantity: Int,
    )

    data class ItemFeatures(
        val isPromo: Boolean,
        val isPurchased: Boolean,
        val isReviewable: Boolean,
        val isFavorite: Boolean,
        val isWeight: Boolean,
        val isTobacco: Boolean,
        val isAlcohol: Boolean,
        val isMercurial: Boolean,
        val isPartner: Boolean,
        val isAdult: Boolean,
        val isBlockedForSale: Boolean,
        val isOnlyPickup: Boolean,
        val isPersonalPrice: Boolean,
    )

    data class Nameplate(
        val backgroundColor: String?,
        val title: String,
    )

    data class Badges(
        val discount: List<Nameplate>,
        val image: List<Nameplate>,
    )
}
