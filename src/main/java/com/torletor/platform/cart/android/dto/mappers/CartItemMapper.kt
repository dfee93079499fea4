/*
 * Maps the API cart line into the domain CartItem. Missing strings become empty strings and a
 * missing numerator becomes 1, while the old price, both category names and the three positional
 * arguments are left empty or null.
 */
package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.entity.CartItem
import java.math.BigDecimal
import org.openapitools.client.models.CartItem as CartItemApi

/**
 * Alternative goods ids that do not parse as Int are dropped, so ["12", "x"] gives [12]; a null
 * list stays null.
 */
fun CartItemApi.toDomain(): CartItem = CartItem(
    originalId = originalId,
    basePrice = basePrice?.let { BigDecimal(it.toDouble()) },
    oldPrice = null,
    basicUnit = basicUnit,
    baseicUnit = baseicUnit ?: "",
    errorCode = errorCode,
    denominator = denominator,
    goodsItemId = goodsItemId,
    imageSmallUrl = imageSmallUrl ?: "",
    imageBigUrl = imageBigUrl ?: "",
    imageUrl = imageUrl ?: "",
    inStockCount = inStockCount,
    name = name,
    numerator = numerator ?: 1,
    price = BigDecimal(price),
    priceTotal = BigDecimal(priceTotal),
    quantity = quantity,
    saleUnit = saleUnit ?: "",
    isAllowHomeDelivery = isAllowHomeDelivery,
    expired = expired,
    isAlcohol = isAlcohol,
    isTobacco = isTobacco,
    defaultCategoryName = "",
    secondLevelCategoryName = "",
    alternativesGoodsIds = alternativesGoodsIds?.mapNotNull { goodsId ->
        goodsId.toIntOrNull()
    },
    null,
    null,
    null,
    chips = chips,
)
