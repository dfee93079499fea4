package com.torletor.platform.goods.android.entity

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each JSON key must match its SerialName exactly, including the snake_case "sale_limit" among the
 * PascalCase keys. Under default Json settings, every property without a default is required,
 * nullable ones included, and a missing key fails decoding of the whole item. Only the trailing
 * properties with defaults, from BadgesForCart to AnotherModesAvailability, may be absent.
 * NetWeight and PriceTotal go through BigDecimalFromString because kotlinx.serialization has no
 * built-in BigDecimal serializer.
 */
@Serializable
class GoodsItemDto(
    @SerialName("Id") private val id: String,
    @SerialName("Name") private val name: String,
    @SerialName("GoodsCategoryId") private val goodsCategoryId: String?,
    @SerialName("ImageSmallUrl") private val imageSmallUrl: String?,
    @SerialName("Images") private val images: List<GoodsItemImage>?,
    @SerialName("FavoriteCategoryId")
    private val favoriteCategoryId: Int?,
    @SerialName("RootCategoryId")
    private val rootCategoryId: Int?,
    @SerialName("Count") private val count: Int,
    @SerialName("InCartCount") private val inCartCount: Int?,
    @SerialName("IconText") private val iconText: String?,
    @SerialName("Package") private val packageInfo: String?,
    @SerialName("Rating") private val rating: GoodsRatingDto?,
    @SerialName("PropertyList") private val properties: List<PropertyDto>?,
    @SerialName("Prices") private val prices: Prices,
    @SerialName("MaxSaleQuantity") private val maxSaleQuantity: Int?,
    @SerialName("NetWeight")
    @Serializable(with = BigDecimalFromString::class)
    private val netWeight: BigDecimal?,
    @SerialName("IsPurchased") private val isPurchased: Boolean?,
    @SerialName("Purchased") private val purchased: String?,
    @SerialName("IsWeight") private val isWeight: Boolean?,
    @SerialName("sale_limit") private val saleLimit: SaleLimit?,
    @SerialName("ImageUrl") private val imageUrl: String?,
    @SerialName("GoodsUnitList") private val goodsUnitList: List<GoodsUnitDto>?,
    @SerialName("SubscribeEmail") private val subscribeEmail: Boolean?,
    @SerialName("SubscribeSMS") private val subscribeSms: Boolean?,
    @SerialName("Chips") private val chips: Int,
    @SerialName("ChipsPerItem") private val chipsPerItem: Int,
    @SerialName("RootCategoryName") private val categoryName: String?,
    @SerialName("DefaultCategoryName") private val subcategoryName: String?,
    @SerialName("PromoChipsPrices") private val promoChipsPrices: List<GoodsPromoChipsPriceDto>,
    @SerialName("IsPromo") private val isPromo: Boolean?,
    @SerialName("IsPartner") private val isPartner: Boolean?,
    @SerialName("QuantityDiscount") private val quantityDiscount: List<QuantityDiscountDto>,
    @SerialName("Badges") private val badges: BadgesDto,
    @SerialName("IsAdult") private val isAdult: Boolean,
    @SerialName("BadgesForCart") private val badgesForCart: BadgesDto? = null,
    @SerialName("IsBlockedForSale") private val isBlockedForSale: Boolean = false,
    @SerialName("PriceTotal")
    @Serializable(with = BigDecimalFromString::class)
    private val priceTotal: BigDecimal,
    @SerialName("ErrorCode") private val errorCode: String? = null,
    @SerialName("IsAuto") private val isAuto: Boolean? = null,
    @SerialName("Actions") private val actions: List<String>? = null,
    @SerialName("IsOnlyPickup") private val isOnlyPickup: Boolean = false,
    @SerialName("AnotherModesAvailability") private val anotherModesAvailability: List<String>? = null
) {
    // This is a plain class rather than a data class, so this text is the only generated-free view
    // of its private state. Equality is by identity. A new constructor property shows up here only
    // if it is added by hand.
    override fun toString(): String {
        // Labels follow the property names and constructor order, except packageInfo, which is
        // printed as "package" after its serial name.
        return ("GoodsItemDto(id=" + id
                + ", name=" + name
                + ", goodsCategoryId=" + goodsCategoryId
                + ", imageSmallUrl=" + imageSmallUrl
                + ", images=" + images
                + ", favoriteCategoryId=" + favoriteCategoryId
                + ", rootCategoryId=" + rootCategoryId
                + ", count=" + count
                + ", inCartCount=" + inCartCount
                + ", iconText=" + iconText
                + ", package=" + packageInfo
                + ", rating=" + rating
                + ", properties=" + properties
                + ", prices=" + prices
                + ", maxSaleQuantity=" + maxSaleQuantity
                + ", netWeight=" + netWeight
                + ", isPurchased=" + isPurchased
                + ", purchased=" + purchased
                + ", isWeight=" + isWeight
                + ", saleLimit=" + saleLimit
                + ", imageUrl=" + imageUrl
                + ", goodsUnitList=" + goodsUnitList
                + ", subscribeEmail=" + subscribeEmail
                + ", subscribeSms=" + subscribeSms
                + ", chips=" + chips
                + ", chipsPerItem=" + chipsPerItem
                + ", categoryName=" + categoryName
                + ", subcategoryName=" + subcategoryName
                + ", promoChipsPrices=" + promoChipsPrices
                + ", isPromo=" + isPromo
                + ", isPartner=" + isPartner
                + ", quantityDiscount=" + quantityDiscount
                + ", badges=" + badges
                + ", isAdult=" + isAdult
                + ", badgesForCart=" + badgesForCart
                + ", isBlockedForSale=" + isBlockedForSale
                + ", priceTotal=" + priceTotal
                + ", errorCode=" + errorCode
                + ", isAuto=" + isAuto
                + ", actions=" + actions
                + ", isOnlyPickup=" + isOnlyPickup
                + ", anotherModesAvailability=" + anotherModesAvailability
                + ")")
    }
}
