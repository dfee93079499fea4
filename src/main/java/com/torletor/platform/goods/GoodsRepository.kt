/*
 * Declares the suspend data source for goods details, carousels, collections, selections, reviews,
 * combos and multicards. Each call returns a NetworkResult holding either the payload or a
 * BaseNetworkError. Only the first loadSelection overload is abstract; the other two rename their
 * arguments and delegate to it, so implementers supply just one.
 */
package com.torletor.platform.goods

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.CatalogItemsSelections
import com.torletor.platform.goods.entity.Combo
import com.torletor.platform.goods.entity.ComboBatchItem
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.GoodsItemCarouselResponse
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.goods.entity.TwoCarouselResponses
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.netcliententity.NetworkResult
import org.openapitools.client.models.GoalsItemsResponse

/**
 * Репозиторий с методами для получения товаров.
 */
interface GoodsRepository {

    /**
     * The result bundles the goods with its comments, navigation list and multicard, as defined by
     * GoodsResponse.
     */
    suspend fun loadGoodsDetails(id: String): NetworkResult<GoodsResponse, BaseNetworkError>

    suspend fun loadSimilarGoods(goodsId: String): NetworkResult<TwoCarouselResponses, BaseNetworkError>

    suspend fun loadCarouselGoods(
        goodsId: String,
        carouselGoodsType: CarouselGoodsType?
    ): NetworkResult<GoodsItemCarouselResponse, BaseNetworkError>

    suspend fun loadGoalGoods(goalId: Long, goalScheduleId: Long): NetworkResult<GoalsItemsResponse, BaseNetworkError>

    /**
     * sort defaults to null, leaving ordering to the implementation; offset and limit page through
     * the collection.
     */
    suspend fun loadCollectionGoods(
        collectionId: Long,
        offset: Int,
        limit: Int,
        onlyPromo: Boolean,
        sort: SortType? = null
    ): NetworkResult<CollectionGoodsPage, BaseNetworkError>

    suspend fun loadPromoGoods(offset: Int, contentGuid: String): NetworkResult<CollectionGoodsPage, BaseNetworkError>

    /**
     * With no argument the offset is 0, so the first page is requested.
     */
    suspend fun loadLoyaltyGoods(offset: Int = 0): NetworkResult<CollectionGoodsPage, BaseNetworkError>

    /**
     * Only selectionId is required; limit, offset, group and filters default to null and sorting
     * to SEARCH_POPULAR.
     */
    suspend fun loadSelection(
        selectionId: Int,
        limit: Int? = null,
        offset: Int? = null,
        sortType: SortType = SortType.SEARCH_POPULAR,
        selectionGroupId: Int? = null,
        filters: List<Filter>? = null
    ): NetworkResult<CatalogItemsSelections, BaseNetworkError>

    /**
     * Forwards itemLimitPerSection as limit and keeps the given sortType; offset, group and
     * filters stay at their null defaults.
     */
    suspend fun loadSelection(
        itemLimitPerSection: Int,
        sectionLimit: Int,
        selectionId: Int,
        sortType: SortType
    ): NetworkResult<CatalogItemsSelections, BaseNetworkError> =
        loadSelection(selectionId = selectionId, limit = itemLimitPerSection, sortType = sortType)

    /**
     * Maps collectionId to selectionId, sortBy to sortType and selectedGroupId to
     * selectionGroupId, leaving limit null.
     */
    suspend fun loadSelection(
        collectionId: Int,
        offset: Int?,
        selectedGroupId: Int?,
        sortBy: SortType,
        filters: List<Filter>?
    ): NetworkResult<CatalogItemsSelections, BaseNetworkError> = loadSelection(
        selectionId = collectionId,
        offset = offset,
        sortType = sortBy,
        selectionGroupId = selectedGroupId,
        filters = filters
    )

    suspend fun loadReviewableItems(): NetworkResult<List<Goods>, BaseNetworkError>

    suspend fun loadCombosBatch(
        items: List<ComboBatchItem>,
        offset: Int,
        limit: Int
    ): NetworkResult<List<Combo>, BaseNetworkError>

    /**
     * A successful result may still carry null, so callers must handle a missing combo separately
     * from an error.
     */
    suspend fun loadCombo(comboId: Long, comboGoods: List<Long>): NetworkResult<Combo?, BaseNetworkError>

    suspend fun catalogItemsMulticard(goodsId: String): NetworkResult<Multicard, BaseNetworkError>
}
