/*
 * Groups a product block's event handlers into one value that can be passed around as a unit.
 */
package com.torletor.platform.goods.details.content.blocks

/**
 * Each field is a kotlin.Function, which has no invoke, so a caller must cast it to a concrete
 * function type before calling it.
 */
data class GoodsProductCallbacks(
    val onLikeClick: Function<Unit>,
    val onDecreaseClick: Function<Unit>,
    val onIncreaseClick: Function<Unit>,
    val onAwaitingClick: Function<Unit>,
    val onOutOfStockClick: Function<Unit>,
    val onAnimationsEnded: Function<Unit>,
    val adultRequestListener: Function<Unit>,
    val blockedForSaleListener: Function<Unit>,
    val onlyPickupListener: Function<Unit>,
    val onlyDeliveryListener: Function<Unit>,
    val onQuantityDiscountClick: Function<Unit>,
    val fakeDoorListener: Function<Unit>,
    val customQtyClickListener: Function<Unit>
)
