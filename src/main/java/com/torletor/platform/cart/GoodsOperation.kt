/*
 * Models edits to a local cart, held as a map of goods id to LocalGoods, so that each edit can be
 * combined with a later one and reverted. Each variant carries the quantity before and after the
 * edit, plus stamps per item, analytics data and page view where it has them. mergeWith folds the
 * argument into the receiver. When it adopts the argument's new values, it keeps the receiver's
 * initial quantity, initial stamps, cartReturn and source, so the result spans both edits. undo
 * rebuilds the map through updateLocalGoods by restoring the values recorded before the edit.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.analytics.CardAction
import com.torletor.platform.cart.entity.analytics.CartItemAnalyticsData
import com.torletor.platform.health.HealthInfo
import java.util.UUID

/**
 * Base class for all possible operations that can be applied to local cart state.
 */
sealed class GoodsOperation(
    open val goodsId: String,
    open val initialQuantity: Int,
    open val newQuantity: Int,
    open val source: CardAction,
) {
    /**
     * Set once per instance, so every copy() or merge result gets a fresh id. It sits outside the
     * data class constructors, so it plays no part in equals or hashCode.
     */
    val id = UUID.randomUUID().toString()

    /**
     * Initial quantity is always 0 for this variant.
     */
    data class Add(
        override val goodsId: String,
        override val newQuantity: Int,
        val appliedStampsPerItem: Int,
        val initialStampsPerItem: Int,
        val cartReturn: CartReturn,
        val cartItemAnalyticsData: CartItemAnalyticsData.AddCartItem,
        val healthInfo: HealthInfo,
        override val source: CardAction,
        val pageView: CartPageView?,
    ) : GoodsOperation(
        goodsId,
        initialQuantity = 0,
        newQuantity,
        source,
    ) {

        // A following Add or MultiAdd is dropped and this is kept. A following Remove becomes that
        // Remove carrying this initial quantity of 0, this initial stamps, cartReturn and source.
        override fun mergeWith(operation: GoodsOperation): GoodsOperation? {
            return when (operation) {
                is GoodsOperation.MultiAdd -> {
                    this
                }

                is GoodsOperation.Add -> {
                    this
                }

                is GoodsOperation.Modify -> {
                    // If the following edit's analytics is a removal, this add analytics is kept
                    // with only the removal's addRemoveSource taken over. Otherwise the follower's
                    // add analytics replaces it.
                    val cItem = when (operation.cartItemAnalyticsData) {
                        is CartItemAnalyticsData.RemoveCartItem -> cartItemAnalyticsData.copy(
                            addRemoveSource = operation.cartItemAnalyticsData.addRemoveSource
                        )

                        is CartItemAnalyticsData.AddCartItem -> operation.cartItemAnalyticsData
                    }
                    // For example, Add to 1 followed by Modify from 1 to 3 yields an Add to 3 with
                    // initial quantity 0. It keeps this initial stamps, cartReturn, health info
                    // and source, and takes the follower's applied stamps and page view.
                    GoodsOperation.Add(
                        goodsId = operation.goodsId,
                        newQuantity = operation.newQuantity,
                        initialStampsPerItem = initialStampsPerItem,
                        appliedStampsPerItem = operation.appliedStampsPerItem,
                        cartReturn = cartReturn,
                        cartItemAnalyticsData = cItem,
                        healthInfo = healthInfo,
                        source = source,
                        pageView = operation.pageView,
                    )
                }

                is GoodsOperation.Remove -> operation.copy(
                    initialStampsPerItem = this.initialStampsPerItem,
                    initialQuantity = this.initialQuantity,
                    cartReturn = cartReturn,
                    source = source,
                )
            }
        }

        // Only quantity is reset to 0. Stamps per item stay as they are in the map.
        override fun undo(goods: Map<String, LocalGoods>): Map<String, LocalGoods> {
            return goods.updateLocalGoods(
                goodsId = goodsId,
                goodsDiffFunction = { it.copy(quantity = 0) }
            )
        }
    }

    /**
     * The base fields are filled with a goods id built from batchKey and zero quantities. The
     * per-item quantities live in items.
     */
    data class MultiAdd(
        val batchKey: String,
        val items: List<AddItem>,
        val healthInfo: HealthInfo,
        override val source: CardAction,
        val pageView: CartPageView?,
    ) : GoodsOperation("multi:$batchKey", 0, 0, source) {

        /**
         * A later MultiAdd replaces this one outright. Every single-goods edit is ignored and this
         * is kept.
         */
        override fun mergeWith(operation: GoodsOperation): GoodsOperation? {
            return when (operation) {
                is GoodsOperation.MultiAdd -> operation
                is GoodsOperation.Add -> this
                is GoodsOperation.Modify -> this
                is GoodsOperation.Remove -> this
            }
        }

        /**
         * Items are applied in list order onto the running map, so if an id appears twice, the
         * last item's revert wins.
         */
        override fun undo(goods: Map<String, LocalGoods>): Map<String, LocalGoods> {
            var undoResult = goods
            items.forEach { item ->
                val revertQuantity = item.initialQuantity
                val id = item.goodsId
                // An item that started at 0 only gets its quantity zeroed. One that started above
                // 0 gets its quantity restored and stamps per item set to 0. For example, initial
                // 2 gives quantity 2 with 0 stamps.
                undoResult = if (revertQuantity == 0) {
                    undoResult.updateLocalGoods(
                        goodsId = id,
                        goodsDiffFunction = { it.copy(quantity = 0) }
                    )
                } else {
                    undoResult.updateLocalGoods(
                        goodsId = id,
                        goodsDiffFunction = { it.copy(quantity = revertQuantity, stampsPerItem = 0) }
                    )
                }
            }
            return undoResult
        }
    }

    data class Modify(
        override val goodsId: String,
        override val newQuantity: Int,
        override val initialQuantity: Int,
        val appliedStampsPerItem: Int,
        val initialStampsPerItem: Int,
        val cartReturn: CartReturn,
        val cartItemAnalyticsData: CartItemAnalyticsData,
        val healthInfo: HealthInfo,
        override val source: CardAction,
        val pageView: CartPageView?,
    ) : GoodsOperation(goodsId, initialQuantity, newQuantity, source) {

        /**
         * For example, a new quantity of 3 with 2 stamps per item gives 6.
         */
        val totalUsedChips = newQuantity * appliedStampsPerItem

        /**
         * A following Modify or Remove takes over the new values but keeps this initial quantity,
         * initial stamps, cartReturn and source. A following Add or MultiAdd is dropped.
         */
        override fun mergeWith(operation: GoodsOperation): GoodsOperation? {
            return when (operation) {
                is GoodsOperation.Add -> this
                is GoodsOperation.Modify -> {
                    operation.copy(
                        initialQuantity = this.initialQuantity,
                        initialStampsPerItem = this.initialStampsPerItem,
                        cartReturn = cartReturn,
                        source = source,
                    )
                }
                is GoodsOperation.Remove -> operation.copy(
                    initialQuantity = this.initialQuantity,
                    initialStampsPerItem = this.initialStampsPerItem,
                    cartReturn = cartReturn,
                    source = source,
                )

                is GoodsOperation.MultiAdd -> this
            }
        }

        /**
         * Quantity and stamps per item both go back to their values before the edit.
         */
        override fun undo(goods: Map<String, LocalGoods>): Map<String, LocalGoods> {
            val originalQuantity = initialQuantity
            val originalStampsPerItem = initialStampsPerItem
            return goods.updateLocalGoods(
                goodsId = goodsId,
                goodsDiffFunction = { it.copy(quantity = originalQuantity, stampsPerItem = originalStampsPerItem) }
            )
        }
    }

    /**
     * New quantity is always 0 for this variant.
     */
    data class Remove(
        override val goodsId: String,
        override val initialQuantity: Int,
        val appliedStampsPerItem: Int,
        val initialStampsPerItem: Int,
        val cartReturn: CartReturn,
        val cartItemAnalyticsData: CartItemAnalyticsData.RemoveCartItem,
        val healthInfo: HealthInfo,
        override val source: CardAction,
        val pageView: CartPageView?,
    ) : GoodsOperation(
        goodsId,
        initialQuantity,
        newQuantity = 0,
        source,
    ) {

        /**
         * Only a following Add changes the result. It keeps the Add's goods, quantity, applied
         * stamps, analytics and page view, while taking this initial stamps, cartReturn, source
         * and health info.
         */
        override fun mergeWith(operation: GoodsOperation): GoodsOperation? {
            return when (operation) {
                is GoodsOperation.Add -> {
                    operation.copy(
                        goodsId = operation.goodsId,
                        newQuantity = operation.newQuantity,
                        appliedStampsPerItem = operation.appliedStampsPerItem,
                        initialStampsPerItem = this.initialStampsPerItem,
                        cartReturn = cartReturn,
                        source = source,
                        healthInfo = healthInfo,
                        cartItemAnalyticsData = operation.cartItemAnalyticsData,
                        pageView = operation.pageView,
                    )
                }
                is GoodsOperation.Modify -> {
                    // A Modify after a removal is dropped and the Remove stands.
                    this
                }

                is GoodsOperation.Remove -> {
                    // A repeated Remove is dropped, so the first one's initial values are kept.
                    this
                }

                is GoodsOperation.MultiAdd -> this
            }
        }

        /**
         * This restores the quantity and stamps per item the goods had before removal.
         */
        override fun undo(goods: Map<String, LocalGoods>): Map<String, LocalGoods> {
            val originalQuantity = initialQuantity
            val originalStampsPerItem = initialStampsPerItem
            return goods.updateLocalGoods(
                goodsId = goodsId,
                goodsDiffFunction = { it.copy(quantity = originalQuantity, stampsPerItem = originalStampsPerItem) }
            )
        }
    }

    /**
     * Reverts this operation on passed in cart to produce new instance of it, according to invoked branch's logic.
     * @return Updated cart.
     */
    abstract fun undo(goods: Map<String, LocalGoods>): Map<String, LocalGoods>

    /**
     * Produces new merged operation based on [this] and [operation].
     * @return merged operation.
     */
    @Suppress("ReturnCount")
    abstract fun mergeWith(operation: GoodsOperation): GoodsOperation?
}
