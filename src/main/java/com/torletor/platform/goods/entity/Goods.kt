package com.torletor.platform.goods.entity

import java.math.BigDecimal

data class Goods(
    val id: String,
    val name: String,
    val goodsCategoryId: String? = null,
    val rootCategoryId: Int? = null,
    val imageIconUrl: String?,
    val imageSmallUrl: String?,
    val imageUrls: List<String>,
    val imagePreviewUrls: List<String>,
    val inFavorites: Boolean,
    val inDepoCount: Int,
    val inCartCount: Int,
    val imageLabelText: String?,
    val pack: String?,
    val packlessName: String,
    val rating: GoodsRating?,
    val vendorId: String? = null,
    val nutritionValue: String? = null,
    val composition: String? = null,
    val description: String? = null,
    val prices: Prices,
    val otherProperties: List<Property>? = null,
    val maxSaleQuantity: Int? = null,
    val netWeight: BigDecimal?,
    val isWeight: Boolean?,
    val saleLimit: SaleLimit,
    val previewImageUrl: String?,
    val goodsUnitList: List<GoodsUnit>?,
    val subscribeEmail: Boolean? = null,
    val subscribeSms: Boolean? = null,
    val purchased: String? = null,
    val isPurchased: Boolean?,
    val isReviewable: Boolean? = null,
    val chips: Int,
    val chipsPerItem: Int,
    val categoryName: String? = null,
    val subcategoryName: String? = null,
    val promoChipsPrices: List<GoodsPromoChipsPrice>,
    val isPromo: Boolean?,
    val isPartner: Boolean?,
    val badges: Badges,
    val isAdult: Boolean,
    val badgesForCart: Badges?,
    val isBlockedForSale: Boolean,
    val priceTotal: BigDecimal,
    val errorCode: String?,
    val isAuto: Boolean = false,
    val actions: List<GoodsAction> = emptyList(),
    val isOnlyPickup: Boolean = false,
    val category: Category? = null,
    val slug: String? = null,
    val modelType: String = "",
    val ruleId: String = "",
    val isPersonalPrice: Boolean = false,
    val videos: List<Video> = emptyList(),
    val images: List<Image> = emptyList(),
    val imagesMedium: List<Image> = emptyList(),
    val quantityDiscountPromo: List<QuantityDiscountPromo> = emptyList(),
    val isQuantityDiscount: Boolean = false,
    val isFd: Boolean = false,
    val mandatoryCertification: String = "",
    val certificates: List<String> = emptyList(),
    val isSizeChartVisible: Boolean = false,
    val nutrition: Nutrition? = null,
    val anotherModesAvailability: List<String> = emptyList(),
    val isPinned: Boolean = false,
    val isPromoChipsTriggered: Boolean = false,
    val isExistFakeDoor: Boolean = false,
) {

    val unitName: String?
        get() = goodsUnitList?.firstOrNull()?.unitName

    data class Prices(
        val cost: BigDecimal,
        val costRegular: BigDecimal?,
        val price: BigDecimal,
        val priceRegular: BigDecimal?,
        val isLoyaltyCardPrice: Boolean,
        val isPromoactionPrice: Boolean,
        val isPromocodeApplied: Boolean = false,
        val priceWithoutPoints: BigDecimal? = null,
        val costWithoutPoints: BigDecimal? = null,
        val isSubscriptionPrice: Boolean = false,
        val priceInfo: PriceInfo = PriceInfo.EMPTY,
        val costUnmodified: BigDecimal? = null,
        val costWithNds: Boolean = false,
    ) {
        fun quantumPrice(isWeight: Boolean?): BigDecimal = if (isWeight == true) cost else price

        fun quantumPriceRegular(isWeight: Boolean?): BigDecimal? = if (isWeight == true) costRegular else priceRegular

        fun priceForDisplay(): BigDecimal = priceWithoutPoints ?: price

        fun quantumPriceForDisplay(isWeight: Boolean?): BigDecimal =
            if (isWeight == true) costWithoutPoints ?: cost else priceForDisplay()

        fun withSubscriptionFieldsFrom(prices: Prices): Prices = copy(
            isSubscriptionPrice = prices.isSubscriptionPrice,
            priceWithoutPoints = prices.priceWithoutPoints,
            costWithoutPoints = prices.costWithoutPoints,
        )
    }

    data class PriceInfo(
        val title: String,
        val rows: List<PriceInfoRow>,
    ) {
        companion object {
            val EMPTY = PriceInfo("", emptyList())
        }
    }

    data class PriceInfoRow(
        val price: BigDecimal,
        val role: String,
        val name: String,
    )

    data class Property(
        val id: String,
        val title: String,
        val value: String,
        val alias: String? = null,
        val valueId: Int? = null,
    )

    data class SaleLimit(
        val maxSaleQuantity: Int,
        val minSaleQuantity: Int,
        val foldQuantity: Int,
    )

    data class GoodsUnit(
        val unitType: String?,
        val price: BigDecimal?,
        val oldPrice: BigDecimal?,
        val unitName: String?,
        val type: String?,
    )

    data class GoodsPromoChipsPrice(
        val percent: Float,
        val chips: Int,
        val price: BigDecimal,
    )

    data class Badges(
        val discount: List<Nameplate>,
        val image: List<Nameplate>,
    )

    data class Nameplate(
        val backgroundColor: String?,
        val title: String,
        val tooltip: Tooltip? = null,
        val icon: Icon? = null,
        val textColor: String? = null,
        val webLink: String? = null,
        val deeplink: String? = null,
        val modal: BadgeModal? = null,
        val id: String? = null,
        val bannerUrl: String? = null,
        val kind: String? = null,
    )

    data class Tooltip(val description: String)

    data class Icon(
        val url: String,
        val position: Position,
    ) {
        enum class Position {
            LEFT,
            RIGHT;

            companion object {
                fun byServerValue(value: String): Position? = entries.firstOrNull { it.name == value }
            }
        }
    }

    data class BadgeModal(
        val buttonTitle: String,
        val text: String?,
        val imageUrl: String?,
    )

    data class Video(
        val id: Int,
        val position: Int,
        val url: String,
    )

    data class Image(
        val id: Int,
        val position: Int,
        val url: String,
    )

    data class QuantityDiscountPromo(
        val quantityStart: Int,
        val quantityEnd: Int,
        val name: String,
        val discountValue: Int,
        val cost: BigDecimal,
        val price: BigDecimal,
        val isSelected: Boolean,
    )

    data class Nutrition(
        val calories: Float?,
        val protein: Float?,
        val fat: Float?,
        val carbs: Float?,
    )

    companion object {
        val EMPTY = Goods(
            id = "",
            name = "",
            imageIconUrl = null,
            imageSmallUrl = null,
            imageUrls = emptyList(),
            imagePreviewUrls = emptyList(),
            inFavorites = false,
            inDepoCount = 0,
            inCartCount = 0,
            imageLabelText = null,
            pack = null,
            packlessName = "",
            rating = null,
            prices = Prices(BigDecimal.ZERO, null, BigDecimal.ZERO, null, false, false, false, null, null),
            netWeight = null,
            isWeight = null,
            saleLimit = SaleLimit(0, 0, 0),
            previewImageUrl = null,
            goodsUnitList = null,
            isPurchased = null,
            chips = 0,
            chipsPerItem = 0,
            promoChipsPrices = emptyList(),
            isPromo = null,
            isPartner = null,
            badges = Badges(emptyList(), emptyList()),
            isAdult = false,
            badgesForCart = null,
            isBlockedForSale = false,
            priceTotal = BigDecimal.ZERO,
            errorCode = null,
        )
    }
}
