/*
 * Contract for observable local cart goods state, keyed by goods id.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods
import kotlinx.coroutines.flow.StateFlow

interface LocalGoodsRepository {
    fun observe(): StateFlow<Map<String, LocalGoods>>
    fun current(): Map<String, LocalGoods>
    fun apply(transform: (Map<String, LocalGoods>) -> Map<String, LocalGoods>)

    suspend fun upsertAll(list: List<Goods>)
}
