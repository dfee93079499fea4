package com.torletor.platform.goods.android.entity

import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so with the default Json settings every key must be present in
 * the payload, even for nullable types. A missing key fails decoding rather than producing null.
 */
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
    // Упаковочная информация
    val `package`: String?,
    val rating: GoodsRatingDto?,
    val properties: List<PropertyDto>?,
    val prices: Prices,
    val maxSaleQuantity: Int?,
    val netWeight: BigDecimal?,
    // флаг покупалось недавно
    val isPurchased: Boolean?,
    val purchased: String?,
    // флаг на весовой товар
    val isWeight: Boolean?,
    // лимиты покупки
    val saleLimit: SaleLimit?,
    val imageUrl: String?,
    val goodsUnitList: List<GoodsUnitDto>?,
    val subscribeEmail: Boolean?,
    val subscribeSms: Boolean?,
    //Чипсы
    val chips: Int,
    val chipsPerItem: Int,
    val categoryName: String?,
    val subcategoryName: String?,
    //Интервалы цен по каждому чипсу
    val promoChipsPrices: List<GoodsPromoChipsPriceDto>,
    //Флаг товар из лф
    val isPromo: Boolean?,
    //Флаг от партнера
    val isPartner: Boolean?,
    //Оптовые скидки
    val quantityDiscount: List<QuantityDiscountDto>,

    //Бейджи
    val badges: BadgesDto,

    //Товар 18+
    val isAdult: Boolean,

    val badgesForCart: BadgesDto?,

    //Товар заблокирован для продажа
    val isBlockedForSale: Boolean,

    val priceTotal: BigDecimal,
    val errorCode: String?,
    val isAuto: Boolean?,
    val actions: List<String>?,
    val isOnlyPickup: Boolean,
    val anotherModesAvailability: List<String>?,

        ) {
    /**
     * Follows the same contract as the generated data class equals: it compares every constructor
     * property. A new property must be added here and in hashCode. Otherwise two copies that
     * differ only in that property compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsItemDto) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (goodsCategoryId != other.goodsCategoryId) return false
        if (imageSmallUrl != other.imageSmallUrl) return false
        // List comparison is structural and order-sensitive. A null list never equals an empty
        // list, so a payload that omits images differs from one that sends an empty array.
        if (images != other.images) return false
        if (favoriteCategoryId != other.favoriteCategoryId) return false
        if (rootCategoryId != other.rootCategoryId) return false
        if (count != other.count) return false
        if (inCartCount != other.inCartCount) return false
        if (iconText != other.iconText) return false
        if (`package` != other.`package`) return false
        if (rating != other.rating) return false
        if (properties != other.properties) return false
        if (prices != other.prices) return false
        if (maxSaleQuantity != other.maxSaleQuantity) return false
        // BigDecimal equality depends on scale, so a netWeight of 1.0 is not equal to 1.00.
        if (netWeight != other.netWeight) return false
        // A null Boolean flag is a distinct value and is not equal to false.
        if (isPurchased != other.isPurchased) return false
        if (purchased != other.purchased) return false
        if (isWeight != other.isWeight) return false
        if (saleLimit != other.saleLimit) return false
        if (imageUrl != other.imageUrl) return false
        if (goodsUnitList != other.goodsUnitList) return false
        if (subscribeEmail != other.subscribeEmail) return false
        if (subscribeSms != other.subscribeSms) return false
        if (chips != other.chips) return false
        if (chipsPerItem != other.chipsPerItem) return false
        if (categoryName != other.categoryName) return false
        if (subcategoryName != other.subcategoryName) return false
        if (promoChipsPrices != other.promoChipsPrices) return false
        if (isPromo != other.isPromo) return false
        if (isPartner != other.isPartner) return false
        if (quantityDiscount != other.quantityDiscount) return false
        if (badges != other.badges) return false
        if (isAdult != other.isAdult) return false
        if (badgesForCart != other.badgesForCart) return false
        if (isBlockedForSale != other.isBlockedForSale) return false
        // priceTotal is compared with the same scale-sensitive BigDecimal equality as netWeight.
        if (priceTotal != other.priceTotal) return false
        if (errorCode != other.errorCode) return false
        if (isAuto != other.isAuto) return false
        if (actions != other.actions) return false
        if (isOnlyPickup != other.isOnlyPickup) return false
        if (anotherModesAvailability != other.anotherModesAvailability) return false
        return true
    }

    /**
     * The hash folds the fields in declaration order as 31 * result + fieldHash, and a null field
     * contributes 0. For id "a" the hash starts at 97, and the next step gives 31 * 97 +
     * name.hashCode(). Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (goodsCategoryId?.hashCode() ?: 0)
        result = 31 * result + (imageSmallUrl?.hashCode() ?: 0)
        // A null list hashes to 0 but an empty list hashes to 1, which keeps the hash consistent
        // with equals.
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (favoriteCategoryId?.hashCode() ?: 0)
        result = 31 * result + (rootCategoryId?.hashCode() ?: 0)
        result = 31 * result + count.hashCode()
        result = 31 * result + (inCartCount?.hashCode() ?: 0)
        result = 31 * result + (iconText?.hashCode() ?: 0)
        result = 31 * result + (`package`?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (properties?.hashCode() ?: 0)
        result = 31 * result + prices.hashCode()
        result = 31 * result + (maxSaleQuantity?.hashCode() ?: 0)
        result = 31 * result + (netWeight?.hashCode() ?: 0)
        result = 31 * result + (isPurchased?.hashCode() ?: 0)
        result = 31 * result + (purchased?.hashCode() ?: 0)
        result = 31 * result + (isWeight?.hashCode() ?: 0)
        result = 31 * result + (saleLimit?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (goodsUnitList?.hashCode() ?: 0)
        result = 31 * result + (subscribeEmail?.hashCode() ?: 0)
        result = 31 * result + (subscribeSms?.hashCode() ?: 0)
        result = 31 * result + chips.hashCode()
        result = 31 * result + chipsPerItem.hashCode()
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (subcategoryName?.hashCode() ?: 0)
        result = 31 * result + (promoChipsPrices.hashCode())
        result = 31 * result + (isPromo?.hashCode() ?: 0)
        result = 31 * result + (isPartner?.hashCode() ?: 0)
        result = 31 * result + (quantityDiscount.hashCode())
        result = 31 * result + (badges.hashCode())
        result = 31 * result + (isAdult.hashCode())
        result = 31 * result + (badgesForCart?.hashCode() ?: 0)
        result = 31 * result + (isBlockedForSale.hashCode())
        result = 31 * result + (priceTotal.hashCode())
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        result = 31 * result + (isAuto?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (isOnlyPickup.hashCode())
        result = 31 * result + (anotherModesAvailability?.hashCode() ?: 0)
        return result
    }

}
