package com.torletor.platform.cms.constructor.widgets.goods.android.callbacks

/**
 * Data class equality compares each lambda by reference, so copies built with newly created
 * lambdas are unequal.
 */
internal data class GoodsProductCallbacks(
    val onLikeClick: () -> Unit,
    val onDecreaseClick: () -> Unit,
    val onIncreaseClick: () -> Unit,
    val onAwaitingClick: () -> Unit,
    val onOutOfStockClick: () -> Unit,
    val onAnimationsEnded: () -> Unit,
    val adultRequestListener: () -> Unit,
    val blockedForSaleListener: () -> Unit,
    val onlyPickupListener: () -> Unit,
    val onlyDeliveryListener: () -> Unit,
    val onQuantityDiscountClick: () -> Unit,
    val fakeDoorListener: () -> Unit,
    val customQtyClickListener: () -> Unit,
)
