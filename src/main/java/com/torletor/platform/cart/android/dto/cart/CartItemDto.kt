package com.torletor.platform.cart.android.dto.cart

import com.torletor.platform.cart.entity.CartItem
import com.torletor.platform.goods.android.entity.toGoodsUnitList

/**
 * Copies the server item into the domain model. Missing category names become empty strings, so
 * callers always get non-null text. The unit list is converted by toGoodsUnitList, and every other
 * field passes through unchanged.
 */
internal fun CartItemDto.toDomain(): CartItem {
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
