/*
 * Gets and stores a goods category list; reading may yield null.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.entity.Category

interface CachedGoodsCategoriesRepository {
    suspend fun getGoodsCategories(): List<Category>?
    suspend fun setGoodsCategories(goodsCategories: ArrayList<Category>)
}
