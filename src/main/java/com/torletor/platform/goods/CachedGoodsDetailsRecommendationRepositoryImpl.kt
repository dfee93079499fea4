/*
 * Caches recommendations in a map keyed by the main goods id; saving the same id again replaces
 * the earlier entry.
 */
package com.torletor.platform.goods

internal class CachedGoodsDetailsRecommendationRepositoryImpl : CachedGoodsDetailsRecommendationRepository {

    private val recommendations = mutableMapOf<String, GoodsDetailsRecommendation>()

    /**
     * Throws IllegalArgumentException if nothing was saved for goodsId.
     */
    override suspend fun getRecommendation(goodsId: String): GoodsDetailsRecommendation {
        return requireNotNull(recommendations[goodsId]) {
            "Cant find recommendations for $goodsId"
        }
    }

    override suspend fun saveRecommendation(recommendation: GoodsDetailsRecommendation) {
        recommendations[recommendation.mainGoods.id] = recommendation
    }
}
