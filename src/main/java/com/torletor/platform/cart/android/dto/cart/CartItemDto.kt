package com.torletor.platform.cart.android.dto.cart

import com.torletor.platform.cart.entity.CartItem
import com.torletor.platform.goods.android.entity.toGoodsUnitList
import com.torletor.platform.cart.android.serializer.ExpiredBooleanSerializer
import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default value must be present in the JSON, or decoding fails; that includes
 * both BasicUnit and BaseicUnit. BasePrice, OldPrice, Price and PriceTotal are read through
 * BigDecimalFromString, and Expired through ExpiredBooleanSerializer. Every other property uses
 * the built-in serializer for its type. Nullable properties still need their key unless the
 * decoder is set up to treat missing fields as null.
 */
@Serializable
data class CartItemDto(

    @SerialName("OriginalId")
    val originalId: String,

    @SerialName("BasePrice")
    @Serializable(with = BigDecimalFromString::class)
    val basePrice: BigDecimal?,

    @SerialName("OldPrice")
    @Serializable(with = BigDecimalFromString::class)
    val oldPrice: BigDecimal?,

    @SerialName("BasicUnit")
    val basicUnit: String,

    @SerialName("BaseicUnit")
    val baseicUnit: String,

    @SerialName("ErrorCode")
    val errorCode: String?,

    @SerialName("Denominator")
    val denominator: Int,

    @SerialName("GoodsItemId")
    val goodsItemId: String,

    @SerialName("ImageSmallUrl")
    val imageSmallUrl: String,

    @SerialName("ImageBigUrl")
    val imageBigUrl: String,

    @SerialName("ImageUrl")
    val imageUrl: String,

    @SerialName("InStockCount")
    val inStockCount: Int,

    @SerialName("Name")
    val name: String,

    @SerialName("Numerator")
    val numerator: Int,

    @SerialName("Price")
    @Serializable(with = BigDecimalFromString::class)
    val price: BigDecimal,

    @SerialName("PriceTotal")
    @Serializable(with = BigDecimalFromString::class)
    val priceTotal: BigDecimal,

    @SerialName("Quantity")
    val quantity: Int,

    @SerialName("SaleUnit")
    val saleUnit: String,

    @SerialName("IsAllowHomeDelivery")
    val isAllowHomeDelivery: Boolean,

    @SerialName("Expired")
    @Serializable(with = ExpiredBooleanSerializer::class)
    val expired: Boolean,

    @SerialName("IsAlcohol")
    val isAlcohol: Boolean,

    @SerialName("IsTobacco")
    val isTobacco: Boolean,

    @SerialName("DefaultCategoryName")
    val defaultCategoryName: String?,

    @SerialName("SecondLevelCategoryName")
    val secondLevelCategoryName: String?,

    @SerialName("AlternativesGoodsIds")
    val alternativesGoodsIds: List<Int>?,

    @SerialName("GoodsUnitList")
    val goodsUnitList: List<GoodsItemDto.GoodsUnitDto>?,

    @SerialName("AbleAddLiked")
    val ableAddLiked: Boolean?,

    @SerialName("CanLiked")
    val canLiked: Boolean?,

    @SerialName("Chips")
    val chips: Int?,
)

/**
 * Maps every DTO property to the CartItem parameter of the same name. Only three values are
 * changed on the way. The two category names default to an empty string, so CartItem receives them
 * as non-null. The GoodsUnitDto list goes through toGoodsUnitList, which is called even when the
 * list is null. The other nullable values, such as alternativesGoodsIds, chips and the liked
 * flags, stay nullable.
 */
internal fun CartItemDto.toDomain(): CartItem {
    // For example, a payload with DefaultCategoryName null and SecondLevelCategoryName "Milk"
    // gives defaultCategoryName "" and secondLevelCategoryName "Milk".
    return CartItem(
        originalId = this.originalId,
        basePrice = this.basePrice,
        oldPrice = this.oldPrice,
        basicUnit = this.basicUnit,
        baseicUnit = this.baseicUnit,
        errorCode = this.errorCode,
        denominator = this.denominator,
        goodsItemId = this.goodsItemId,
        imageSmallUrl = this.imageSmallUrl,
        imageBigUrl = this.imageBigUrl,
        imageUrl = this.imageUrl,
        inStockCount = this.inStockCount,
        name = this.name,
        numerator = this.numerator,
        price = this.price,
        priceTotal = this.priceTotal,
        quantity = this.quantity,
        saleUnit = this.saleUnit,
        isAllowHomeDelivery = this.isAllowHomeDelivery,
        expired = this.expired,
        isAlcohol = this.isAlcohol,
        isTobacco = this.isTobacco,
        defaultCategoryName = this.defaultCategoryName ?: "",
        secondLevelCategoryName = this.secondLevelCategoryName ?: "",
        alternativesGoodsIds = this.alternativesGoodsIds,
        goodsUnitList = this.goodsUnitList.toGoodsUnitList(),
        ableAddLiked = this.ableAddLiked,
        canLiked = this.canLiked,
        chips = this.chips
    )
}
