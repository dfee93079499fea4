package com.torletor.platform.goods

interface CachedGoodsDetailsRecommendationRepository {

    /**
     * Throws IllegalArgumentException when nothing was saved for goodsId.
     */
    suspend fun getRecommendation(goodsId: String): GoodsDetailsRecommendation
    suspend fun saveRecommendation(goods: GoodsDetailsRecommendation)
}
