/*
 * Implements the goods repository by moving every public load onto the IO dispatcher and handing
 * the work to helpers, some taking the repository itself as an argument. Those helpers reach the
 * catalog and goals APIs, toggles, the cached carousel repository, cart cache, mapper and logger
 * through the internal properties, so the properties cannot become private without breaking them.
 * The multicard lookup is the only request built and converted inline here. The carousel path is
 * split into a raw request function and a separate conversion function, both internal for outside
 * callers.
 */
package com.torletor.platform.goods.android.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.ComboBatchItem
import com.torletor.platform.goods.entity.GoodsItemCarouselResponse
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.goods.entity.MulticardAttribute
import com.torletor.platform.goods.entity.MulticardAttributeValue
import com.torletor.platform.goods.entity.ShowType
import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.CatalogApi
import org.openapitools.client.apis.GoalsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.CatalogItemSort
import org.openapitools.client.models.CatalogItemsRecommendationsRequest
import org.openapitools.client.models.CatalogItemsRecommendationsRequest.RecommendType
import org.openapitools.client.models.CatalogRecommendedItemsResponse

/**
 * Only the dispatchers stay private because only this class's own methods switch context; every
 * other dependency is read by the helpers.
 */
class GoodsRepositoryImpl(
    internal val catalogApi: CatalogApi,
    internal val goalsApi: GoalsApi,
    private val dispatchers: AppDispatchers,
    internal val togglesRepository: TogglesRepository,
    internal val cachedGoodsDetailsCarouselRepository: CachedGoodsDetailsCarouselRepository,
    internal val cartCache: CartCache,
    internal val goodsMapper: GoodsMapper,
    internal val logger: LentaLogger
) : GoodsRepository {

    override suspend fun loadGoodsDetails(id: String) = withContext(dispatchers.io) {
        requestCatalogItemDetailsCall(id)
    }

    override suspend fun loadSimilarGoods(goodsId: String) = withContext(dispatchers.io) {
        fetchSimilarGoods(goodsId)
    }

    override suspend fun loadCarouselGoods(goodsId: String, carouselGoodsType: CarouselGoodsType?) =
        withContext(dispatchers.io) {
            fetchCarouselGoods(goodsId, carouselGoodsType)
        }

    override suspend fun loadGoalGoods(goalId: Long, goalScheduleId: Long) = withContext(dispatchers.io) {
        // Resolves to the overload that takes the repository first, not to this method, because
        // the argument list differs; the schedule id is passed ahead of the goal id.
        loadGoalGoods(this@GoodsRepositoryImpl, goalScheduleId, goalId)
    }

    override suspend fun loadCollectionGoods(
        collectionId: Long,
        offset: Int,
        limit: Int,
        onlyPromo: Boolean,
        sort: SortType?
    ) = withContext(dispatchers.io) {
        // Arguments are reordered to the helper's order: promo flag, sort, limit, then offset.
        fetchCollectionGoods(collectionId, onlyPromo, sort, limit, offset)
    }

    override suspend fun loadPromoGoods(offset: Int, contentGuid: String) = withContext(dispatchers.io) {
        // The call object is built and invoked at once through its invoke operator, so a new
        // object exists per request.
        LoadPromoGoodsCall(this@GoodsRepositoryImpl, contentGuid, offset)()
    }

    override suspend fun loadLoyaltyGoods(offset: Int) = withContext(dispatchers.io) {
        loadLoyaltyGoods(this@GoodsRepositoryImpl, offset)
    }

    override suspend fun loadSelection(
        selectionId: Int,
        limit: Int?,
        offset: Int?,
        sortType: SortType,
        selectionGroupId: Int?,
        filters: List<Filter>?
    ) = withContext(dispatchers.io) {
        // A null filter list becomes empty, so the helper always receives a list.
        fetchSelection(selectionGroupId, selectionId, limit, offset, filters.orEmpty(), sortType)
    }

    override suspend fun loadReviewableItems() = withContext(dispatchers.io) {
        LoadReviewableItemsCall(this@GoodsRepositoryImpl)()
    }

    override suspend fun loadCombosBatch(items: List<ComboBatchItem>, offset: Int, limit: Int) =
        withContext(dispatchers.io) {
            // The items are copied into a fresh ArrayList before being handed on.
            loadCombosBatch(this@GoodsRepositoryImpl, ArrayList(items), limit, offset)
        }

    override suspend fun loadCombo(comboId: Long, comboGoods: List<Long>) = withContext(dispatchers.io) {
        fetchCombo(comboId, comboGoods)
    }

    override suspend fun catalogItemsMulticard(goodsId: String) = withContext(dispatchers.io) {
        // goodsId.toLong() throws NumberFormatException for an id such as "abc"; this happens
        // inside apiCall. The response is rebuilt attribute by attribute, and values keep their
        // order.
        networkCall(
            apiCall = {
                catalogApi.catalogItemsMulticard(
                    goodsId.toLong(),
                    null,
                    ApiOptions("SE"),
                )
            },
            convert = { response ->
                Multicard(
                    id = response.id,
                    attributes = response.attributes.map { attribute ->
                        MulticardAttribute(
                            id = attribute.id,
                            name = attribute.name,
                            propertyValues = attribute.propertyValues.map { value ->
                                MulticardAttributeValue(
                                    id = value.id,
                                    name = value.name,
                                    selected = value.selected,
                                    selectable = value.selectable,
                                    itemId = value.itemId,
                                    imageUrl = value.imageUrl
                                )
                            },
                            showType = if (attribute.showType.equals("IMAGE", ignoreCase = true)) {
                                // The match ignores case, so "image" or "Image" both give IMAGE.
                                ShowType.IMAGE
                            } else {
                                // Every other show type, for example "COLOR", falls back to TEXT.
                                ShowType.TEXT
                            }
                        )
                    }
                )
            },
            logger = logger
        )
    }

    /**
     * Requests the first 26 recommendations sorted by popularity, descending; a non-numeric
     * goodsId is sent as a null id because of toIntOrNull.
     */
    internal suspend fun carouselGoodsCall(goodsId: String, type: CarouselGoodsType?) =
        catalogApi.catalogItemsRecommendations(
            CatalogItemsRecommendationsRequest(
                recommendType = RecommendType.entries.first {
                    // A null type defaults to ALSO_BUY, and its server value is compared as a
                    // string with each enum value; if none matches, first throws
                    // NoSuchElementException.
                    it.value == (type ?: CarouselGoodsType.ALSO_BUY).serverValue.toString()
                },
                id = goodsId.toIntOrNull(),
                sort = CatalogItemSort(CatalogItemSort.Type.POPULAR, CatalogItemSort.Order.DESC),
                limit = 26,
                offset = 0
            )
        )

    /**
     * The mapper gets the cart cache's current goods along with the items; the total and
     * recommendation id are copied unchanged.
     */
    internal fun toCarouselResponse(response: CatalogRecommendedItemsResponse) = GoodsItemCarouselResponse(
        totalCount = response.total,
        recommendationListId = response.recommendationId,
        goods = goodsMapper.toDomain(response.items, cartCache.getGoods())
    )
}
