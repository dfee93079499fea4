/*
 * Describes one cart position as an immutable value with prices, units, stock, flags and linked
 * goods; equals, hashCode, copy and toString are generated over all constructor properties.
 */
package com.torletor.platform.cart.entity

import com.torletor.platform.goods.entity.Goods
import java.math.BigDecimal

/**
 * No property has a default, so every one must be passed; only the nullable ones, such as
 * basePrice or chips, accept null.
 */
data class CartItem(
    val originalId: String,
    val basePrice: BigDecimal?,
    val oldPrice: BigDecimal?,
    val basicUnit: String,
    val baseicUnit: String,
    val errorCode: String?,
    val denominator: Int,
    val goodsItemId: String,
    val imageSmallUrl: String,
    val imageBigUrl: String,
    val imageUrl: String,
    val inStockCount: Int,
    val name: String,
    val numerator: Int,
    val price: BigDecimal,
    val priceTotal: BigDecimal,
    val quantity: Int,
    val saleUnit: String,
    val isAllowHomeDelivery: Boolean,
    val expired: Boolean,
    val isAlcohol: Boolean,
    val isTobacco: Boolean,
    val defaultCategoryName: String,
    val secondLevelCategoryName: String,
    val alternativesGoodsIds: List<Int>?,
    val goodsUnitList: List<Goods.GoodsUnit>?,
    val ableAddLiked: Boolean?,
    val canLiked: Boolean?, // Может ли товар быть помеченным как понравившийся (лайкнутый)
    val chips: Int?
)
