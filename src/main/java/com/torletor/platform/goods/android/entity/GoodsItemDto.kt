package com.torletor.platform.goods.android.entity

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A goods item with its identity, category, pricing, promo and cart data.
@Serializable
data class GoodsItemDto(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String,
    @SerialName("GoodsCategoryId")
    val goodsCategoryId: String?,
    @SerialName("ImageSmallUrl")
    val imageSmallUrl: String?,
    @SerialName("Images")
    val images: List<GoodsItemImage>?,
    @SerialName("FavoriteCategoryId")
    val favoriteCategoryId: Int?,
    @SerialName("RootCategoryId")
    val rootCategoryId: Int?,
    @SerialName("Count")
    val count: Int,
    @SerialName("InCartCount")
    val inCartCount: Int?,
    @SerialName("IconText")
    val iconText: String?,
    @SerialName("Package")
    val `package`: String?,
    @SerialName("Rating")
    val rating: GoodsRatingDto?,
    @SerialName("PropertyList")
    val properties: List<PropertyDto>?,
    @SerialName("Prices")
    val prices: Prices,
    @SerialName("MaxSaleQuantity")
    val maxSaleQuantity: Int?,
    @SerialName("NetWeight")
    @Serializable(BigDecimalFromString::class)
    val netWeight: BigDecimal?,
    @SerialName("IsPurchased")
    val isPurchased: Boolean?,
    @SerialName("Purchased")
    val purchased: String?,
    @SerialName("IsWeight")
    val isWeight: Boolean?,
    @SerialName("sale_limit")
    val saleLimit: SaleLimit?,
    @SerialName("ImageUrl")
    val imageUrl: String?,
    @SerialName("GoodsUnitList")
    val goodsUnitList: List<GoodsUnitDto>?,
    @SerialName("SubscribeEmail")
    val subscribeEmail: Boolean?,
    @SerialName("SubscribeSMS")
    val subscribeSms: Boolean?,
    @SerialName("Chips")
    val chips: Int,
    @SerialName("ChipsPerItem")
    val chipsPerItem: Int,
    @SerialName("RootCategoryName")
    val categoryName: String?,
    @SerialName("DefaultCategoryName")
    val subcategoryName: String?,
    @SerialName("PromoChipsPrices")
    val promoChipsPrices: List<GoodsPromoChipsPriceDto>,
    @SerialName("IsPromo")
    val isPromo: Boolean?,
    @SerialName("IsPartner")
    val isPartner: Boolean?,
    @SerialName("QuantityDiscount")
    val quantityDiscount: List<QuantityDiscountDto>,
    @SerialName("Badges")
    val badges: BadgesDto,
    @SerialName("IsAdult")
    val isAdult: Boolean,
    @SerialName("BadgesForCart")
    val badgesForCart: BadgesDto? = null,
    @SerialName("IsBlockedForSale")
    val isBlockedForSale: Boolean = false,
    @SerialName("PriceTotal")
    @Serializable(BigDecimalFromString::class)
    val priceTotal: BigDecimal,
    @SerialName("ErrorCode")
    val errorCode: String? = null,
    @SerialName("IsAuto")
    val isAuto: Boolean? = null,
    @SerialName("Actions")
    val actions: List<String>? = null,
    @SerialName("IsOnlyPickup")
    val isOnlyPickup: Boolean = false,
    @SerialName("AnotherModesAvailability")
    val anotherModesAvailability: List<String>? = null
) {
    /**
     * Fields with defaults may be missing from decoded input and then take those defaults; the
     * other fields have no default to fall back on.
     */
    @Serializable
    data class Prices(
        val cost: Int,
        val costRegular: Int?,
        val price: Int,
        val priceRegular: Int?,
        val isLoyaltyCardPrice: Boolean,
        val isPromoactionPrice: Boolean,
        val isPromocodeApplied: Boolean? = null,
        val priceWithoutPoints: Int? = null,
        val costWithoutPoints: Int? = null
    )

    @Serializable
    data class GoodsItemImage(
        @SerialName("ResampleUrl") val resampleUrl: String
    )

    /**
     * kotlinx.serialization has no built-in BigDecimal serializer, so Price and OldPrice name
     * BigDecimalFromString explicitly.
     */
    @Serializable
    data class GoodsUnitDto(
        @SerialName("UnitType") val unitType: String?,
        @SerialName("Price") @Serializable(with = BigDecimalFromString::class) val price: BigDecimal?,
        @SerialName("OldPrice") @Serializable(with = BigDecimalFromString::class) val oldPrice: BigDecimal?,
        @SerialName("UnitName") val unitName: String?,
        @SerialName("Type") val type: String?
    )

    @Serializable
    data class GoodsPromoChipsPriceDto(
        @SerialName("Price") val price: Int,
        @SerialName("Chips") val chips: Int,
        @SerialName("Percent") val percent: Float,
    )

    /**
     * The JSON keys are capitalized, so the SerialName values must stay as they are. Both lists
     * are required, but an empty list decodes fine.
     */
    @Serializable
    data class BadgesDto(
        @SerialName("Discount") val discount: List<NameplateDto>,
        @SerialName("Image") val image: List<NameplateDto>,
    )

    /**
     * Иконка шильдика
     */
    @Serializable
    public data class IconDto(
        /**
         * Ссылка на картинку
         */
        @SerialName("Url")
        public val url: String,
        /**
         * Местоположение
         */
        @SerialName("Position")
        public val position: String,
    )

    /**
     * Модель шильдика для товаров
     */
    @Serializable
    public data class NameplateDto(
        /**
         * Цвет фона
         */
        @SerialName("BackgroundColor")
        public val backgroundColor: String,
        /**
         * Цвет текста
         */
        @SerialName("TextColor")
        public val textColor: String? = null,
        /**
         * Текст
         */
        @SerialName("Title")
        public val title: String,
        /**
         * Tooltip
         */
        @SerialName("Tooltip")
        public val tooltip: TooltipDto? = null,
        /**
         * Иконка
         */
        @SerialName("Icon")
        public val icon: IconDto? = null,
    )

    /**
     * JSON key is capitalized "Description" and must be present.
     */
    @Serializable
    data class TooltipDto(
        @SerialName("Description")
        val description: String,
    )

    @Serializable
    data class PropertyDto(
        @SerialName("Id")
        val id: String,
        @SerialName("Title")
        val title: String,
        @SerialName("Value")
        val value: String,
    )

    @Serializable
    data class QuantityDiscountDto(
        @SerialName("Quantity")
        val quantity: Int,
        @SerialName("Price")
        val price: Int,
        @SerialName("Percent")
        val percent: Float,
    )

    /**
     * Keys here are snake_case, unlike sibling classes; with no defaults, each key must still be
     * present, even if null.
     */
    @Serializable
    data class SaleLimit(
        @SerialName("max_sale_quantity")
        val maxSaleQuantity: Int?,
        @SerialName("min_sale_quantity")
        val minSaleQuantity: Int?,
        @SerialName("fold_quantity")
        val foldQuantity: Int?,
    )
}
