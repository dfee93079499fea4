/*
 * Holds fourteen callbacks for product card actions, most keyed by the thtRestId string, with no
 * state or logic of its own.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

/**
 * As a data class, its equality compares lambda references, so two instances match only when built
 * from the same function objects; the pickup and delivery listeners take a Long restId instead.
 */
data class ProductClickDelegate(
    val onPreviewClickListener: (thtRestId: String) -> Unit,
    val onLikeClick: (thtRestId: String) -> Unit,
    val onDecreaseClick: (thtRestId: String) -> Unit,
    val onIncreaseClick: (thtRestId: String) -> Unit,
    val onAwaitingClick: (thtRestId: String) -> Unit,
    val onOutOfStockClick: (thtRestId: String) -> Unit,
    val onAnimationsEnded: (thtRestId: String, isAnimationsEnded: Boolean) -> Unit,
    val adultRequestListener: (OperationBeforeAdultCheck) -> Unit,
    val blockedForSaleListener: (productName: String, thtRestId: String) -> Unit,
    val onlyPickupListener: (productName: String, restId: Long) -> Unit,
    val onlyDeliveryListener: (productName: String, restId: Long) -> Unit,
    val onQuantityDiscountClick: (discountId: Int, thtRestId: String) -> Unit,
    val fakeDoorListener: (productName: String) -> Unit,
    val customQtyClickListener: (thtRestId: String) -> Unit
)
