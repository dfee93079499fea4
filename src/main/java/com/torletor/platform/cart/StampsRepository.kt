/*
 * Tracks available stamps as an Int StateFlow that changes through per-goods add, modify, remove
 * and undo, and through saving a cart result. A cart result is saved either from a goods list with
 * a requested chip count or from a GoodsOperationResult.Success.
 */
package com.torletor.platform.cart

import com.torletor.platform.goods.entity.Goods
import kotlinx.coroutines.flow.StateFlow

interface StampsRepository {
    val availableStampsFlow: StateFlow<Int>
    suspend fun initStamps()
    suspend fun remove(goodsId: String)
    suspend fun modify(goodsId: String, quantity: Int)
    suspend fun undo(goodsId: String)
    suspend fun saveCartResult(goods: List<Goods>, cartChipsRequested: Int)
    suspend fun add(goodsId: String, initialStampsPerItem: Int, newQuantity: Int)
    /**
     * This overload takes an operation result instead of a goods list and chip count.
     */
    suspend fun saveCartResult(success: GoodsOperationResult.Success)
}
