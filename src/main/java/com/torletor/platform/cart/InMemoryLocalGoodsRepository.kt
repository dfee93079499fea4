/*
 * Keeps local cart goods state in memory as a map from goods id to LocalGoods, exposed as a
 * StateFlow. Every write goes through apply, which retries a pure transform until its result is
 * stored atomically. upsertAll builds entries from Goods through apply, so observers of observe
 * see one new map per batch.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InMemoryLocalGoodsRepository : LocalGoodsRepository {
    private val state = MutableStateFlow<Map<String, LocalGoods>>(emptyMap())

    override fun observe(): StateFlow<Map<String, LocalGoods>> = state.asStateFlow()

    override fun current(): Map<String, LocalGoods> = state.value

    /**
     * Lock-free update loop: read the current map, build the next one, and store it only if the
     * state still holds the value that was read.
     */
    override fun apply(transform: (Map<String, LocalGoods>) -> Map<String, LocalGoods>) {
        while (true) {
            val prev = state.value
            val next = transform(prev)
            // If another writer changed the state in between, the loop reruns transform on the
            // newer map, so transform may run more than once and should have no side effects.
            if (state.compareAndSet(prev, next)) return
        }
    }

    override suspend fun upsertAll(list: List<Goods>) {
        apply { prev ->
            if (list.isEmpty()) return@apply prev
            val newMap = prev.toMutableMap()
            list.forEach { goods ->
                val id = goods.id
                val cartCount = GoodsCountCreator.create(goods)
                // Picks the promo-chips entry with the lowest price, or null when the list is
                // empty.
                val max = goods.promoChipsPrices.minByOrNull { it.price }
                val chips = goods.promoChipsPrices.find { it.chips == goods.chipsPerItem }
                // When no entry has chips equal to chipsPerItem, the stamps fall back to 0.
                val best = LocalGoods.GoodsStamps(chips?.chips ?: 0)
                val maxChips = max?.let { LocalGoods.BestGoodsStamps(it.chips, it.price) }
                // An existing local count wins over the server's inCartCount, so a refresh keeps
                // the user's local edits.
                val prevCount = newMap[id]?.goodsCount?.count
                val newLocal = LocalGoods(
                    cartCount.copy(
                        count = prevCount ?: goods.inCartCount
                    ),
                    best,
                    maxChips
                )
                newMap[id] = newLocal
            }
            newMap
        }
    }
}
