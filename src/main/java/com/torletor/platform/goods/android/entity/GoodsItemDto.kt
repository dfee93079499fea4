package com.torletor.platform.goods.android.entity

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A goods item with its identity, category, pricing, promo and cart data.
@Serializable
data class GoodsItemDto(
    val id: String,
    val name: String,
    val goodsCategoryId: String?,
    val imageSmallUrl: String?,
    val images: List<GoodsItemImage>?,
    val favoriteCategoryId: Int?,
    val rootCategoryId: Int?,
    val count: Int,
    val inCartCount: Int?,
    val iconText: String?,
    @SerialName("package")
    val `package`: String?,
    val rating: GoodsRatingDto?,
    val properties: List<PropertyDto>?,
    val prices: Prices,
    val maxSaleQuantity: Int?,
    @Serializable(BigDecimalFromString::class)
    val netWeight: BigDecimal?,
    val isPurchased: Boolean?,
    val purchased: String?,
    val isWeight: Boolean?,
    val saleLimit: SaleLimit?,
    val imageUrl: String?,
    val goodsUnitList: List<GoodsUnitDto>?,
    val subscribeEmail: Boolean?,
    val subscribeSms: Boolean?,
    val chips: Int,
    val chipsPerItem: Int,
    val categoryName: String?,
    val subcategoryName: String?,
    val promoChipsPrices: List<GoodsPromoChipsPriceDto>,
    val isPromo: Boolean?,
    val isPartner: Boolean?,
    val quantityDiscount: List<QuantityDiscountDto>,
    val badges: BadgesDto,
    val isAdult: Boolean,
    val badgesForCart: BadgesDto? = null,
    val isBlockedForSale: Boolean = false,
    @Serializable(BigDecimalFromString::class)
    val priceTotal: BigDecimal,
    val errorCode: String? = null,
    val isAuto: Boolean? = null,
    val actions: List<String>? = null,
    val isOnlyPickup: Boolean = false,
    val anotherModesAvailability: List<String>? = null
)
