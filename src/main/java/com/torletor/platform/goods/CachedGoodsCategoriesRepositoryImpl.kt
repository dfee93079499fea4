/*
 * Keeps goods categories in one field, null until setGoodsCategories first runs; each call
 * replaces the previous list.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.entity.Category

class CachedGoodsCategoriesRepositoryImpl : CachedGoodsCategoriesRepository {
    @JvmField
    internal var goodsCategories: List<Category>? = null

    override suspend fun getGoodsCategories(): List<Category>? = goodsCategories

    override suspend fun setGoodsCategories(goodsCategories: ArrayList<Category>) {
        this.goodsCategories = goodsCategories
    }
}
