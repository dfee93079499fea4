/*
 * Keeps both carousels in plain fields, each list paired with its total; lists start null and
 * totals 0 until the matching save call.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.entity.Goods

internal class CachedGoodsDetailsCarouselRepositoryImpl : CachedGoodsDetailsCarouselRepository {

    private var relatedGoods: List<Goods>? = null
    private var relatedGoodsTotal: Int = 0
    private var alsoBuyGoods: List<Goods>? = null
    private var alsoBuyGoodsTotal: Int = 0

    override suspend fun getRelatedGoods(): List<Goods>? = relatedGoods

    override suspend fun getRelatedGoodsTotal(): Int = relatedGoodsTotal

    override suspend fun getAlsoBuyGoods(): List<Goods>? = alsoBuyGoods

    override suspend fun getAlsoBuyGoodsTotal(): Int = alsoBuyGoodsTotal

    /**
     * Overwrites both values together; the total is stored as given, so it can differ from
     * items.size, e.g. total 40 with 10 items.
     */
    override suspend fun saveRelatedGoods(total: Int, items: List<Goods>) {
        relatedGoods = items
        relatedGoodsTotal = total
    }

    override suspend fun saveAlsoBuyGoods(total: Int, items: List<Goods>) {
        alsoBuyGoods = items
        alsoBuyGoodsTotal = total
    }
}
