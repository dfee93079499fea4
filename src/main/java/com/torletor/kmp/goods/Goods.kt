package com.torletor.kmp.goods

import com.torletor.kmp.money.Money

/** Идентификаторы свойств, которые фильтруются из отображения. */
val goodsPropertiesFilteredIds = setOf(
    "2413", "2337", "2305", "722"
)

/**
 * Property aliases hidden from display, alongside the numeric ids in goodsPropertiesFilteredIds.
 */
val goodsPropertiesFilteredAlias = setOf(
    "nutritionalValue",
    "ingredients",
    "description",
    "certificates",
)

/** Полная цена из [Goods.Prices.costRegular], когда она отличается от текущей [Goods.Prices.cost]. */
fun Goods.Prices.itemFullPrice(): Money? =
    costRegular?.takeIf { cost != it.minorUnits }
