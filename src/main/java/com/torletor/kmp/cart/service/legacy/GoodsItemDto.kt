/*
 * Describes the shape of a goods item as it is read from and written to JSON with
 * kotlinx.serialization, with every nested type it needs declared inside the outer class. Each
 * JSON key is set by @SerialName: most are PascalCase, sale_limit and its fields are snake_case,
 * and Prices has no @SerialName, so its keys are its camelCase property names. Decimal fields such
 * as NetWeight, PriceTotal and the unit prices go through WireDecimalSerializer and are kept as
 * String, not as a number type. No logic runs here: the classes only hold the decoded values, and
 * any checks are left to the code that uses them.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A property with no default value must appear in the input unless the Json setup relaxes that, so
 * a missing Id, Count, Prices, Chips, Badges, IsAdult or PriceTotal makes decoding fail.
 * Properties given a default, such as IsBlockedForSale or Actions, may be left out. The top-level
 * MaxSaleQuantity and sale_limit.max_sale_quantity are read from separate keys, and nothing here
 * makes them agree. `package` needs backticks because package is a Kotlin keyword.
 */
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
    @Serializable(with = WireDecimalSerializer::class)
    val netWeight: String?,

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

    // ──── Categories ────

    @SerialName("RootCategoryName")
    val categoryName: String?,

    @SerialName("DefaultCategoryName")
    val subcategoryName: String?,

    // ──── Promo ────

    @SerialName("PromoChipsPrices")
    val promoChipsPrices: List<GoodsPromoChipsPriceDto>,

    @SerialName("IsPromo")
    val isPromo: Boolean?,

    @SerialName("IsPartner")
    val isPartner: Boolean?,

    @SerialName("QuantityDiscount")
    val quantityDiscount: List<QuantityDiscountDto>,

    // ──── Badges ────

    @SerialName("Badges")
    val badges: BadgesDto,

    @SerialName("IsAdult")
    val isAdult: Boolean,

    @SerialName("BadgesForCart")
    val badgesForCart: BadgesDto? = null,

    @SerialName("IsBlockedForSale")
    val isBlockedForSale: Boolean = false,

    @SerialName("PriceTotal")
    @Serializable(with = WireDecimalSerializer::class)
    val priceTotal: String,

    @SerialName("ErrorCode")
    val errorCode: String? = null,

    @SerialName("IsAuto")
    val isAuto: Boolean? = null,

    @SerialName("Actions")
    val actions: List<String>? = null,

    @SerialName("IsOnlyPickup")
    val isOnlyPickup: Boolean = false,

    @SerialName("AnotherModesAvailability")
    val anotherModesAvailability: List<String>? = null,
) {

    // ─── Prices ────────────────────────────────────────────────────────────────────────────────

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
        val costWithoutPoints: Int? = null,
    )

    // ─── Image ─────────────────────────────────────────────────────────────

    @Serializable
    data class GoodsItemImage(
        @SerialName("ResampleUrl")
        val resampleUrl: String,
    )

    // ─── Promo chips and units ─────────────────────────────────────────────

    @Serializable
    data class GoodsPromoChipsPriceDto(
        @SerialName("Price")
        val price: Int,
        @SerialName("Chips")
        val chips: Int,
        @SerialName("Percent")
        val percent: Float,
    )

    // Every field is nullable but has no default, so each key is expected in the input, though its
    // value may be null. Price and OldPrice are decoded through WireDecimalSerializer and stored
    // as String, in the same way as the outer NetWeight and PriceTotal.
    @Serializable
    data class GoodsUnitDto(
        @SerialName("UnitType")
        val unitType: String?,
        @Serializable(with = WireDecimalSerializer::class)
        @SerialName("Price")
        val price: String?,
        @Serializable(with = WireDecimalSerializer::class)
        @SerialName("OldPrice")
        val oldPrice: String?,
        @SerialName("UnitName")
        val unitName: String?,
        @SerialName("Type")
        val type: String?,
    )

    // ─── Badges ────────────────────────────────────────────────────────────

    @Serializable
    data class BadgesDto(
        @SerialName("Discount")
        val discount: List<NameplateDto>,
        @SerialName("Image")
        val image: List<NameplateDto>,
    )

    // BackgroundColor and Title must be present; TextColor, Tooltip and Icon default to null, so
    // they may be left out of the input. Colors are kept as plain strings, and nothing here checks
    // their format.
    @Serializable
    data class NameplateDto(
        @SerialName("BackgroundColor")
        val backgroundColor: String,
        @SerialName("TextColor")
        val textColor: String? = null,
        @SerialName("Title")
        val title: String,
        @SerialName("Tooltip")
        val tooltip: TooltipDto? = null,
        @SerialName("Icon")
        val icon: IconDto? = null,
    )

    // Holds a single required Description; a TooltipDto can only exist with text, and a nameplate
    // with no tooltip uses null instead.
    @Serializable
    data class TooltipDto(
        @SerialName("Description")
        val description: String,
    )

    // Url and Position are both required; Position is a free string, not an enum, so any value
    // decodes.
    @Serializable
    data class IconDto(
        @SerialName("Url")
        val url: String,
        @SerialName("Position")
        val position: String,
    )

    // ─── Property ──────────────────────────────────────────────────────────

    @Serializable
    data class PropertyDto(
        @SerialName("Id")
        val id: String,
        @SerialName("Title")
        val title: String,
        @SerialName("Value")
        val value: String,
    )

    // ─── Quantity Discount ─────────────────────────────────────────────────

    @Serializable
    data class QuantityDiscountDto(
        @SerialName("Quantity")
        val quantity: Int,
        @SerialName("Price")
        val price: Int,
        @SerialName("Percent")
        val percent: Float,
    )

    // ─── Sale Limits ────────────────────────────────────────────────────────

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
