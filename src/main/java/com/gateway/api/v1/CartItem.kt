/*
 * Describes one cart line item as a kotlinx.serialization class whose PascalCase JSON keys map
 * onto camelCase Kotlin properties through SerialName. Decoding fills the required fields from the
 * payload and leaves any absent optional field null. The nested badge and quantity-discount types
 * are decoded by their own serializers.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fifteen properties from OriginalId through ZeroingRequired have no default, so decoding
 * fails with a SerializationException if any of those keys is missing. Every later property
 * defaults to null. BasicUnit and BaseicUnit are separate JSON keys, read into separate
 * properties.
 */
@Serializable
data class CartItem(
    @SerialName("OriginalId") val originalId: String,
    @SerialName("BasicUnit") val basicUnit: String,
    @SerialName("Denominator") val denominator: Int,
    @SerialName("GoodsItemId") val goodsItemId: String,
    @SerialName("InStockCount") val inStockCount: Int,
    @SerialName("Name") val name: String,
    @SerialName("Price") val price: Double,
    @SerialName("PriceTotal") val priceTotal: Double,
    @SerialName("Quantity") val quantity: Int,
    @SerialName("IsAllowHomeDelivery") val isAllowHomeDelivery: Boolean,
    @SerialName("Expired") val expired: Boolean,
    @SerialName("IsAlcohol") val isAlcohol: Boolean,
    @SerialName("IsTobacco") val isTobacco: Boolean,
    @SerialName("IsAdult") val isAdult: Boolean,
    @SerialName("ZeroingRequired") val zeroingRequired: Boolean,
    @SerialName("BaseicUnit") val baseicUnit: String? = null,
    @SerialName("ImageSmallUrl") val imageSmallUrl: String? = null,
    @SerialName("ImageBigUrl") val imageBigUrl: String? = null,
    @SerialName("ImageUrl") val imageUrl: String? = null,
    @SerialName("Numerator") val numerator: Int? = null,
    @SerialName("SaleUnit") val saleUnit: String? = null,
    @SerialName("OldQuantity") val oldQuantity: Int? = null,
    @SerialName("MinSaleQuantity") val minSaleQuantity: Int? = null,
    @SerialName("MaxSaleQuantity") val maxSaleQuantity: Int? = null,
    @SerialName("BasePrice") val basePrice: Double? = null,
    @SerialName("Chips") val chips: Int? = null,
    @SerialName("ChipsPerItem") val chipsPerItem: Int? = null,
    @SerialName("ErrorCode") val errorCode: String? = null,
    @SerialName("AlternativesGoodsIds") val alternativesGoodsIds: List<String>? = null,
    @SerialName("Badges") val badges: CartGoodsItemBadges? = null,
    @SerialName("BadgesForCart") val badgesForCart: CartGoodsItemBadgesForCart? = null,
    @SerialName("QuantityDiscount") val quantityDiscount: List<CartQuantityDiscountInner>? = null,
    @SerialName("Source") val source: String? = null
)
