/*
 * Works out how many stamps are still free after the ones applied to goods in the cart, and
 * publishes that count as a StateFlow. An in-memory map from goods id to per-item stamps and
 * quantity is either rebuilt from a cart result or adjusted by add, modify, remove and undo. Each
 * path that changes the map then calls calculateAvailableStamps, which subtracts the applied total
 * from the cart's chipsTotal. initStamps seeds the map from CartCache.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.GoodsOperationResult
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.goods.entity.Goods
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class StampsRepositoryImpl(
    private val cartCache: CartCache
) : StampsRepository {

    /**
     * Keyed by goods id. The sum of stampsPerItem times quantity over its values is what gets
     * subtracted from the cart total.
     */
    private val goodsWithAppliedStamps = mutableMapOf<String, GoodsStamps>()

    /**
     * Holds 0 until the first calculation runs.
     */
    private val availableStampsMutableFlow = MutableStateFlow(0)
    override val availableStampsFlow: StateFlow<Int>
        get() = availableStampsMutableFlow.asStateFlow()

    override suspend fun saveCartResult(items: List<Goods>, totalStampsFromCart: Int) {
        // An empty list drops every entry, so the available count becomes the full cart total.
        if (items.isEmpty()) goodsWithAppliedStamps.clear()
        else {
            val result = mutableMapOf<String, GoodsStamps>()
            items.forEach { good ->
                val goodStampsInCart = goodsWithAppliedStamps[good.id]
                val existingQuantity = goodStampsInCart?.quantity ?: 0
                val newQuantity = good.inCartCount

                val inCart = newQuantity > 0
                // Example: an entry with quantity 2 and a cart count of 2 is kept, but a cart
                // count of 3 drops the good. New goods are kept only when their count is above 0.
                val wereInCartJustNow = newQuantity == existingQuantity

                if (inCart && goodStampsInCart == null // Рассматриваем сходу новые элементы
                    || inCart && wereInCartJustNow // Рассматриваем существующие
                ) {
                    result[good.id] = GoodsStamps(
                        stampsPerItem = good.chipsPerItem,
                        quantity = newQuantity
                    )
                }
            }
            // The map is replaced, not merged, so goods missing from items lose their entries.
            goodsWithAppliedStamps.clear()
            goodsWithAppliedStamps.putAll(result)

        }
        calculateAvailableStamps(totalStampsFromCart)
    }

    override suspend fun saveCartResult(success: GoodsOperationResult.Success) {
        val items: List<Goods> = success.goods.orEmpty()
        val totalStampsFromCart = success.cart?.chipsTotal ?: 0

        if (items.isEmpty()) goodsWithAppliedStamps.clear()
        else {
            val result = mutableMapOf<String, GoodsStamps>()
            items.forEach { good ->
                val goodStampsInCart = goodsWithAppliedStamps[good.id]
                val existingQuantity = goodStampsInCart?.quantity ?: 0
                val newQuantity = good.inCartCount
                // This comes from the single final operation, so every good in the loop is
                // compared with the same quantity.
                val expectedQuantity = success.finalOperation.newQuantity
                val wereInCartJustNow = expectedQuantity == existingQuantity


                // Unlike the other overload there is no inCart check, so a new good with count 0
                // is stored with quantity 0 and adds nothing.
                if (goodStampsInCart == null // Рассматриваем сходу новые элементы
                    || wereInCartJustNow // Рассматриваем существующие элементы
                ) {
                    result[good.id] = GoodsStamps(
                        stampsPerItem = good.chipsPerItem,
                        quantity = newQuantity
                    )
                }
            }
            // There is no clear here, so goods absent from items, or failing the check, keep their
            // earlier entries.
            goodsWithAppliedStamps.putAll(result)

        }
        calculateAvailableStamps(totalStampsFromCart)
    }

    override suspend fun initStamps() {
        val items = cartCache.getGoods().orEmpty()
        val totalStampsFromCart = cartCache.getCart()?.chipsTotal ?: 0

        saveCartResult(items, totalStampsFromCart)
    }

    override suspend fun undo(goodsId: String) {
        // Only goods that are already tracked are restored from the cache.
        if (!goodsWithAppliedStamps.contains(goodsId)) return
        val found = cartCache.getGoods().orEmpty().firstOrNull { it.id == goodsId }
        // A good missing from the cache stays in the map as 0 by 0 and adds nothing.
        goodsWithAppliedStamps[goodsId] = GoodsStamps(
            stampsPerItem = found?.chipsPerItem ?: 0,
            quantity = found?.inCartCount ?: 0
        )
        calculateAvailableStamps(cartCache.getCart()?.chipsTotal ?: 0)
    }

    /**
     * Overwrites any existing entry for the id.
     */
    override suspend fun add(goodsId: String, stampsPerItem: Int, quantity: Int) {
        goodsWithAppliedStamps[goodsId] = GoodsStamps(stampsPerItem = stampsPerItem, quantity = quantity)
        calculateAvailableStamps(cartCache.getCart()?.chipsTotal ?: 0)
    }

    override suspend fun modify(goodsId: String, quantity: Int) {
        // Unknown ids change nothing, but the count is still recalculated from the current cache
        // total.
        goodsWithAppliedStamps[goodsId]?.let { entry ->
            goodsWithAppliedStamps[goodsId] = GoodsStamps(stampsPerItem = entry.stampsPerItem, quantity = quantity)
        }
        calculateAvailableStamps(cartCache.getCart()?.chipsTotal ?: 0)
    }

    override suspend fun remove(goodsId: String) {
        // The entry stays in the map with quantity 0, so undo can still restore it later.
        goodsWithAppliedStamps[goodsId]?.let { entry ->
            goodsWithAppliedStamps[goodsId] = GoodsStamps(stampsPerItem = entry.stampsPerItem, quantity = 0)
        }
        calculateAvailableStamps(cartCache.getCart()?.chipsTotal ?: 0)
    }

    private fun calculateAvailableStamps(totalStampsFromCart: Int) {
        val currentAppliedStamps = goodsWithAppliedStamps.values.fold(0) { acc, next ->
            acc + next.stampsPerItem * next.quantity
        }

        // Example: a total of 100 with entries 5×2 and 10×1 gives 100 − 20 = 80. The result is
        // negative if more stamps are applied than the cart total.
        availableStampsMutableFlow.value = totalStampsFromCart - currentAppliedStamps
    }

    private data class GoodsStamps(val stampsPerItem: Int, val quantity: Int)

}
