/*
 * Bundles the handlers for product actions into one immutable value, so a caller passes every
 * reaction at once. Most handlers take the goods id as a String, and the class holds no logic
 * beyond these references.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.callbacks

import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

/**
 * As a data class, equality and hashing come from these function references, so two instances
 * built from separately created lambdas compare unequal.
 */
data class GoodsProductCallbacks(
    val onLikeClick: (goodsId: String) -> Unit,
    val onDecreaseClick: (goodsId: String) -> Unit,
    val onIncreaseClick: (goodsId: String) -> Unit,
    val onAwaitingClick: (goodsId: String) -> Unit,
    val onOutOfStockClick: (goodsId: String) -> Unit,
    val onAnimationsEnded: (goodsId: String, inFavorites: Boolean) -> Unit,
    val adultRequestListener: (OperationBeforeAdultCheck) -> Unit,
    val blockedForSaleListener: (categoryId: String?, goodsId: String) -> Unit,
    val onlyPickupListener: (goodsId: String, stock: Long) -> Unit,
    val onlyDeliveryListener: (goodsId: String, stock: Long) -> Unit,
    val onQuantityDiscountClick: (index: Int, goodsId: String) -> Unit,
    val fakeDoorListener: (goodsId: String) -> Unit,
    val customQtyClickListener: (goodsId: String) -> Unit,
)
