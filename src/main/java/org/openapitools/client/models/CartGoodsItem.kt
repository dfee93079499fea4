/*
 * Describes one goods line of a shopping cart as a kotlinx.serialization model, so JSON can be
 * decoded into it and encoded back. Each property is bound to its JSON key by SerialName, so
 * renaming a Kotlin property leaves the wire format unchanged. Most keys are PascalCase, but
 * "sale_limit" and "appliedPromotions" are spelled differently and must stay exactly as written.
 * The nested Cart* types are decoded through their own serializers, so each of them must also be
 * serializable. The package property is backticked only because package is a Kotlin keyword.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates the serializer from the constructor, and there are three
 * decoding rules. A property with no default value is required: if its key is missing, decoding
 * throws. This is true even for nullable ones, so a payload with "Ads": null is accepted, but one
 * that omits "Ads" fails. A property with a default may be absent and then becomes null. Prices,
 * Images and QuantityDiscount are non-null and have no default, so the server must always send
 * them. With the default Json configuration, encoding leaves out properties still equal to their
 * null defaults, and an unknown key in the input makes decoding throw. Constructor order sets
 * componentN and positional calls, so a new required parameter breaks existing callers.
 */
@Serializable
data class CartGoodsItem (

    @SerialName("Brand") 
    val brand: String,

    @SerialName("SuggestsGoodsIds") 
    val suggestsGoodsIds: List<String>?,

    @SerialName("Count") 
    val count: Int,

    @SerialName("GoodsCategoryId") 
    val goodsCategoryId: String?,

    @SerialName("DefaultCategoryName") 
    val defaultCategoryName: String?,

    @SerialName("Id") 
    val id: String,

    @SerialName("InCartCount") 
    val inCartCount: Int,

    @SerialName("Name") 
    val name: String,

    @SerialName("Manufacturer") 
    val manufacturer: String,

    @SerialName("Price") 
    val price: Double,

    @SerialName("QuantityDiscount") 
    val quantityDiscount: List<CartQuantityDiscountInner>,

    @SerialName("PriceTotal") 
    val priceTotal: Double,

    @SerialName("SaleUnit") 
    val saleUnit: String,

    @SerialName("OriginalId") 
    val originalId: String,

    @SerialName("Slug") 
    val slug: String,

    @SerialName("ModelId") 
    val modelId: Int,

    @SerialName("Preorder") 
    val preorder: Boolean,

    @SerialName("Ads") 
    val ads: Boolean?,

    @SerialName("CrosslinksGoodsIds") 
    val crosslinksGoodsIds: List<String>,

    @SerialName("IsAllowHomeDelivery") 
    val isAllowHomeDelivery: Boolean,

    @SerialName("Expired") 
    val expired: Boolean,

    @SerialName("IsAlcohol") 
    val isAlcohol: Boolean,

    @SerialName("IsAdult") 
    val isAdult: Boolean,

    @SerialName("ShowAlcoholNotDelivered") 
    val showAlcoholNotDelivered: Boolean,

    @SerialName("IsTobacco") 
    val isTobacco: Boolean,

    @SerialName("IsPurchased") 
    val isPurchased: Boolean,

    @SerialName("IsMercurial") 
    val isMercurial: Boolean,

    @SerialName("IsBlockedForSale") 
    val isBlockedForSale: Boolean,

    @SerialName("Chips") 
    val chips: Int,

    @SerialName("ChipsPerItem") 
    val chipsPerItem: Int,

    @SerialName("SubscribeEmail") 
    val subscribeEmail: Boolean,

    @SerialName("SubscribeSMS") 
    val subscribeSMS: Boolean,

    @SerialName("MaxSaleQuantity") 
    val maxSaleQuantity: Int,

    @SerialName("Images") 
    val images: List<CartGoodsItemImage>,

    @SerialName("IsWeight") 
    val isWeight: Boolean,

    @SerialName("Prices") 
    val prices: CartGoodsItemPrice,

    @SerialName("PromoChipsPrices") 
    val promoChipsPrices: List<CartGoodsItemChipsPricesItem>,

    @SerialName("Barcode") 
    val barcode: String? = null,

    @SerialName("FavoriteCategoryId") 
    val favoriteCategoryId: String? = null,

    @SerialName("ImageUrl") 
    val imageUrl: String? = null,

    @SerialName("BruttoWeight") 
    val bruttoWeight: Double? = null,

    @SerialName("NetWeight") 
    val netWeight: Double? = null,

    @SerialName("Package") 
    val `package`: String? = null,

    @SerialName("SizeWidth") 
    val sizeWidth: Double? = null,

    @SerialName("SizeHeight") 
    val sizeHeight: Double? = null,

    @SerialName("SizeLength") 
    val sizeLength: Double? = null,

    @SerialName("AlternativesGoodsIds") 
    val alternativesGoodsIds: List<String>? = null,

    @SerialName("IsSellersSku") 
    val isSellersSku: Boolean? = null,

    @SerialName("IsPromo") 
    val isPromo: Boolean? = null,

    @SerialName("IsPartner") 
    val isPartner: Boolean? = null,

    @SerialName("Badges") 
    val badges: CartGoodsItemBadges? = null,

    @SerialName("BadgesForCart") 
    val badgesForCart: CartGoodsItemBadgesForCart? = null,

    @SerialName("VAT") 
    val VAT: Int? = null,

    @SerialName("VATSum") 
    val vaTSum: Double? = null,

    @SerialName("sale_limit") 
    val saleLimit: CartGoodsItemSaleLimit? = null,

    @SerialName("RootCategoryId") 
    val rootCategoryId: Int? = null,

    @SerialName("RootCategoryName") 
    val rootCategoryName: String? = null,

    @SerialName("ImageSmallUrl") 
    val imageSmallUrl: String? = null,

    @SerialName("ImageSmallWebpUrl") 
    val imageSmallWebpUrl: String? = null,

    @SerialName("ImageBigUrl") 
    val imageBigUrl: String? = null,

    @SerialName("ImageBigWebpUrl") 
    val imageBigWebpUrl: String? = null,

    @SerialName("ImagePreviewUrl") 
    val imagePreviewUrl: String? = null,

    @SerialName("ImagePreviewWebpUrl") 
    val imagePreviewWebpUrl: String? = null,

    @SerialName("ImageHighUrl") 
    val imageHighUrl: String? = null,

    @SerialName("ImageHighWebpUrl") 
    val imageHighWebpUrl: String? = null,

    @SerialName("MinSaleQuantity") 
    val minSaleQuantity: Int? = null,

    @SerialName("Videos") 
    val videos: List<String>? = null,

    @SerialName("OldPrice") 
    val oldPrice: Double? = null,

    @SerialName("IconText") 
    val iconText: String? = null,

    @SerialName("GoodsUnitList") 
    val goodsUnitList: List<CartGoodsItemUnit>? = null,

    @SerialName("Rating") 
    val rating: CartGoodsItemRating? = null,

    @SerialName("PropertyList") 
    val propertyList: List<CartGoodsItemPropertyList>? = null,

    @SerialName("IsTree") 
    val isTree: Boolean? = null,

    @SerialName("ErrorCode") 
    val errorCode: String? = null,

    @SerialName("Purchased") 
    val purchased: String? = null,

    @SerialName("appliedPromotions") 
    val appliedPromotions: List<String>? = null

)
