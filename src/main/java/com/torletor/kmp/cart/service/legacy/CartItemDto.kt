package com.torletor.kmp.cart.service.legacy

import com.torletor.kmp.cart.domain.CartItem
import com.torletor.kmp.money.moneyFromDecimal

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
    allowHomeDelivery = isAllowHomeDelivery,
    expired = expired,
    alcohol = isAlcohol,
    tobacco = isTobacco,
    defaultCategoryName = defaultCategoryName.orEmpty(),
    secondLevelCategoryName = secondLevelCategoryName.orEmpty(),
    alternativesGoodsIds = alternativesGoodsIds,
    goodsUnitList = goodsUnitList.toGoodsUnitList(),
    ableAddLiked = ableAddLiked,
    canLiked = canLiked,
    chips = chips,
)
