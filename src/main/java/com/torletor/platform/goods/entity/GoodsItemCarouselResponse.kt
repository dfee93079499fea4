/*
 * Carries a page of goods with a total count and an optional recommendation list id.
 */
package com.torletor.platform.goods.entity

data class GoodsItemCarouselResponse(
    val totalCount: Int,
    val recommendationListId: String?,
    val goods: List<Goods>
) {
    /**
     * Folds goods, then recommendationListId (null as 0), then totalCount, multiplying by 31
     * between steps.
     */
    override fun hashCode(): Int =
        (goods.hashCode() * 31 + (recommendationListId?.hashCode() ?: 0)) * 31 + totalCount.hashCode()

    override fun toString(): String =
        "GoodsItemCarouselResponse(goods=$goods, recommendationListId=$recommendationListId, totalCount=$totalCount)"
}
