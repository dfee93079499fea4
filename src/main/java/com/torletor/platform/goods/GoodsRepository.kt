package com.torletor.platform.goods

import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.filters.SortType

/**
 * Репозиторий с методами для получения товаров.
 */
interface GoodsRepository {

    /**
     * Each call is a suspending function that returns a Result, so callers must check for failure
     * rather than read the value directly.
     */
    suspend fun loadGoodsDetails(goodsId: String): Result<GoodsResponse>

    suspend fun loadSimilarGoods(goodsId: String): Result<List<CompressGoods>>

    suspend fun loadCarouselGoods(id: String, type: CarouselGoodsType): Result<List<CompressGoods>>

    suspend fun loadGoalGoods(goalId: Long, offset: Long): Result<ManualAction>

    suspend fun loadCollectionGoods(
        listId: Long,
        offset: Int,
        limit: Int,
        isInStockOnly: Boolean,
        sortType: SortType?
    ): Result<Collection<CompressGoods>>

    suspend fun loadPromoGoods(promoId: Int, dlvkey: String): Result<ShortGoods>

    suspend fun loadLoyaltyGoods(offset: Int = 0): Result<List<CompressGoods>>

    /**
     * Every argument except selectionId defaults to null, so a call may pass only the selection.
     */
    suspend fun loadSelection(
        selectionId: Int,
        offset: Int? = null,
        limit: Int? = null,
        page: Int? = null,
        sortType: SortType? = null,
        filters: List<Any>? = null
    ): Result<Collection<CompressGoods>>

    suspend fun loadReviewableItems(): Result<Collection<RequestedReviewProduct>>

    /**
     * The parameter type is ArrayList, not List, so a read-only list must be copied into one
     * before the call.
     */
    suspend fun loadCombosBatch(
        productCodes: ArrayList<String>,
        offset: Int,
        limit: Int
    ): Result<BatchComboProducts>

    suspend fun loadCombo(comboId: Long, productIds: List<Int>): Result<ComboProducts>

    suspend fun catalogItemsMulticard(multicardId: String): Result<MulticardW>
}
