/*
 * Helpers that build LocalGoods entries from Goods and keep their counts in line with the cart.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.cartCountsById

internal object LocalGoodsUtils {

    fun putByGoods(map: MutableMap<String, LocalGoods>, product: Goods) {
        // Picks the promo-chips entry with the lowest price; with no entries, the best-stamps
        // field stays null.
        val maxChip = product.promoChipsPrices.minByOrNull { it.price }
        val state = LocalGoods(
            GoodsCountCreator.create(product),
            product.promoChipsPrices.find { it.chips == product.chipsPerItem }?.let {
                LocalGoods.GoodsStamps(
                    it.chips
                )
            }
                ?: LocalGoods.GoodsStamps((0)),
            maxChip?.let { LocalGoods.BestGoodsStamps(it.chips, it.price) }
        )
        // Overwrites any earlier entry for the same id, including its count.
        map[product.id] = state
    }

    /**
     * Returns a map with the same keys whose counts match the cart counts computed from products.
     * Ids the cart lacks get 0. Example: with a at 2, b at 1 and cart counts {a: 2}, a is kept as
     * is and b becomes 0.
     */
    fun syncCountsWithCart(
        products: List<Goods>,
        map: Map<String, LocalGoods>
    ): Map<String, LocalGoods> {
        // An empty map is returned at once, without computing the cart counts.
        if (map.isEmpty()) return map
        val counts = cartCountsById(products, emptySet())
        val incarts = map.mapValues { (id, prev) ->
            val count = counts[id] ?: 0
            if (prev.goodsCount.count != count) {
                prev.copy(
                    goodsCount = prev.goodsCount.copy(count = count)
                )
            } else {
                // Unchanged entries keep the same instance, so only the changed entries are
                // copied.
                prev
            }
        }
        return incarts
    }

}

// Returns a copy of the map where the entry for the id, if present, is replaced by the transformed one.
internal fun Map<String, LocalGoods>.update(
    id: String,
    transform: (LocalGoods) -> LocalGoods
): Map<String, LocalGoods> {
    // A new map is returned even when the id is absent, so the caller never shares the input map.
    val updated = toMutableMap()
    val goods = updated[id]
    if (goods != null) {
        updated[id] = transform(goods)
    }
    return updated
}
