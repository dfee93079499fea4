/*
 * Stores and reads two goods carousels, related goods and also-buy goods, each as an item list
 * with a separate total count.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.entity.Goods

interface CachedGoodsDetailsCarouselRepository {

    suspend fun getRelatedGoods(): List<Goods>?
    suspend fun getRelatedGoodsTotal(): Int
    suspend fun getAlsoBuyGoods(): List<Goods>?
    suspend fun getAlsoBuyGoodsTotal(): Int

    suspend fun saveRelatedGoods(total: Int, items: List<Goods>)
    suspend fun saveAlsoBuyGoods(total: Int, items: List<Goods>)
}
