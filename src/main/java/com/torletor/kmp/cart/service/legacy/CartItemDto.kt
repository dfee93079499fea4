package com.torletor.kmp.cart.service.legacy

import com.torletor.kmp.cart.domain.CartItem
import com.torletor.kmp.money.moneyFromDecimal
import com.torletor.platform.cart.android.serializer.ExpiredBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings every key must be present for
 * decoding to succeed, and the nullable properties may hold null. Expired is read through
 * ExpiredBooleanSerializer rather than as a plain JSON boolean. BasicUnit and BaseicUnit are
 * separate keys, each stored in its own field and copied separately into CartItem.
 */
@Serializable
data class CartItemDto(
    @SerialName("OriginalId") val originalId: String,
    @SerialName("BasePrice") @Serializable(with = WireDecimalSerializer::class) val basePrice: String?,
    @SerialName("OldPrice") @Serializable(with = WireDecimalSerializer::class) val oldPrice: String?,
    @SerialName("BasicUnit") val basicUnit: String,
    /** JSON spelling is `BaseicUnit` (not `BasicUnit`). */
    @SerialName("BaseicUnit") val baseicUnit: String,
    @SerialName("ErrorCode") val errorCode: String?,
    @SerialName("Denominator") val denominator: Int,
    @SerialName("GoodsItemId") val goodsItemId: String,
    @SerialName("ImageSmallUrl") val imageSmallUrl: String,
    @SerialName("ImageBigUrl") val imageBigUrl: String,
    @SerialName("ImageUrl") val imageUrl: String,
    @SerialName("InStockCount") val inStockCount: Int,
    @SerialName("Name") val name: String,
    @SerialName("Numerator") val numerator: Int,
    @SerialName("Price") @Serializable(with = WireDecimalSerializer::class) val price: String,
    @SerialName("PriceTotal") @Serializable(with = WireDecimalSerializer::class) val priceTotal: String,
    @SerialName("Quantity") val quantity: Int,
    @SerialName("SaleUnit") val saleUnit: String,
    @SerialName("IsAllowHomeDelivery") val isAllowHomeDelivery: Boolean,
    @SerialName("Expired") @Serializable(with = ExpiredBooleanSerializer::class) val expired: Boolean,
    @SerialName("IsAlcohol") val isAlcohol: Boolean,
    @SerialName("IsTobacco") val isTobacco: Boolean,
    @SerialName("DefaultCategoryName") val defaultCategoryName: String?,
    @SerialName("SecondLevelCategoryName") val secondLevelCategoryName: String?,
    @SerialName("AlternativesGoodsIds") val alternativesGoodsIds: List<Int>?,
    /** Per-line alternative unit options. */
    @SerialName("GoodsUnitList") val goodsUnitList: List<GoodsItemDto.GoodsUnitDto>?,
    @SerialName("AbleAddLiked") val ableAddLiked: Boolean?,
    @SerialName("CanLiked") val canLiked: Boolean?,
    @SerialName("Chips") val chips: Int?,
)

/** Map a legacy [CartItemDto] to the canonical [CartItem]. */
fun CartItemDto.toDomain(): CartItem = CartItem(
    originalId = originalId,
    basePrice = basePrice?.let { moneyFromDecimal(it) },
    oldPrice = oldPrice?.let { moneyFromDecimal(it) },
    basicUnit = basicUnit,
    baseicUnit = baseicUnit,
    errorCode = errorCode,
    denominator = denominator,
    goodsItemId = goodsItemId,
    imageSmallUrl = imageSmallUrl,
    imageBigUrl = imageBigUrl,
    imageUrl = imageUrl,
    inStockCount = inStockCount,
    name = name,
    numerator = numerator,
    price = price.toMoney(),
    priceTotal = priceTotal.toMoney(),
    quantity = quantity,
    saleUnit = saleUnit,
    isAllowHomeDelivery = isAllowHomeDelivery,
    expired = expired,
    isAlcohol = isAlcohol,
    isTobacco = isTobacco,
    defaultCategoryName = defaultCategoryName.orEmpty(),
    secondLevelCategoryName = secondLevelCategoryName.orEmpty(),
    alternativesGoodsIds = alternativesGoodsIds,
    goodsUnitList = goodsUnitList.toGoodsUnitList(),
    ableAddLiked = ableAddLiked,
    canLiked = canLiked,
    chips = chips,
)
