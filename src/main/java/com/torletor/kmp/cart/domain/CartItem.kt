package com.torletor.kmp.cart.domain

import com.torletor.kmp.goods.Goods
import com.torletor.kmp.money.Money

/**
 * Data class CartItem
 *
 * Сущность корзинного товара
 *
 */
data class CartItem(
    val originalId: String,
    val basePrice: Money?,
    val oldPrice: Money?,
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
    val price: Money,
    val priceTotal: Money,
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
    val canLiked: Boolean?,
    val chips: Int?,
)
