package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.entity.CartItem
import java.math.BigDecimal
import org.openapitools.client.models.CartItem as CartItemApi

/**
 * numerator defaults to 1 and missing image and unit strings become empty. Alternative ids that do
 * not parse as Int are dropped, so "12" and "x" give [12].
 */
fun CartItemApi.toDomain(): CartItem = CartItem(
    id = originalId,
    price = basePrice?.let { BigDecimal(it.toDouble()) },
    additionalPrice = null,
    basicUnit = basicUnit,
    baseicUnit = baseicUnit ?: "",
    errorCode = errorCode,
    denominator = denominator,
    itemId = goodsItemId,
    imagePreview = imageSmallUrl ?: "",
    imageHigh = imageBigUrl ?: "",
    imageUrl = imageUrl ?: "",
    left = inStockCount,
    name = name,
    numerator = numerator ?: 1,
    originalPrice = BigDecimal(price),
    price_total = BigDecimal(priceTotal),
    quantity_value = quantity,
    quantity_measure = saleUnit ?: "",
    allowHomeDelivery = isAllowHomeDelivery,
    expired = expired,
    isAlcohol = isAlcohol,
    isTobacco = isTobacco,
    nameBasicUnit = "",
    nameSaleUnit = "",
    alternativesGoodsIds = alternativesGoodsIds?.mapNotNull { goodsId ->
        goodsId.toIntOrNull()
    },
    null,
    null,
    null,
    chips = chips,
)
