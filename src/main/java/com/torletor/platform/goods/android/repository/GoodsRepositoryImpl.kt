package com.torletor.platform.goods.android.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.CarouselGoodsType
import com.torletor.platform.goods.entity.GoodsItemCarouselResponse
import com.torletor.platform.goods.entity.Multicard
import com.torletor.platform.goods.entity.MulticardAttribute
import com.torletor.platform.goods.entity.MulticardAttributeValue
import com.torletor.platform.goods.entity.ShowType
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

/**
 * Each call switches to the IO dispatcher, so callers may invoke these suspend functions from any
 * context. Network results go through networkCall with the shared logger.
 */
class GoodsRepositoryImpl(
    internal val catalogApi: CatalogApi,
    internal val goalsApi: GoalsApi,
    private val dispatchers: AppDispatchers,
    internal val togglesRepository: TogglesRepository,
    private val cachedGoodsDetailsCarouselRepository: CachedGoodsDetailsCarouselRepository,
    internal val cartCache: CartCache,
    internal val goodsMapper: GoodsMapper,
    internal val logger: LentaLogger
) : GoodsRepository {

    /**
     * Similar goods come from the shared carousel cache with no source type. The cache decides
     * which carousel this is.
     */
    override suspend fun loadSimilarGoods(goodsId: String) = withContext(dispatchers.io) {
        cachedGoodsDetailsCarouselRepository.loadCarouselGoods(goodsId = goodsId, source = null)
    }

    override suspend fun loadPromoGoods(page: Int, id: String) = withContext(dispatchers.io) {
        // Promo goods reuse the same cache, tagged as PROMO.
        cachedGoodsDetailsCarouselRepository.loadCarouselGoods(id, source = CarouselGoodsType.PROMO)
    }

    /**
     * cartCache.goods is read inside the mapper, after the response arrives, so reviews reflect
     * the cart at mapping time rather than at request time.
     */
    override suspend fun loadReviewableItems() = withContext(dispatchers.io) {
        networkCall(
            apiCall = { goalsApi.goalsReviewableItems() },
            convert = { response ->
                goodsMapper.toReviews(response, cartCache.goods)
            },
            logger = logger
        )
    }

    /**
     * goodsId.toLong() throws NumberFormatException for a non-numeric or out-of-range id, inside
     * the call lambda, unlike loadCarouselGoods which tolerates it.
     */
    override suspend fun catalogItemsMulticard(goodsId: String) = withContext(dispatchers.io) {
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
                    attributes = response.attributes.mapIndexed { _, attribute ->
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
                            showType = if (attribute.showType.equals(
                                    "IMAGE",
                                    ignoreCase = true
                                )
                            ) {
                                // The match ignores case, so "image" and "Image" also give IMAGE.
                                ShowType.IMAGE
                            } else {
                                // Any other showType value falls back to TEXT, so an unknown type
                                // from the server still renders.
                                ShowType.TEXT
                            }
                        )
                    }
                )
            },
            logger = logger
        )
    }

    override suspend fun loadCarouselGoods(goodsId: String, carouselType: CarouselGoodsType?) =
        withContext(dispatchers.io) {
            // goodsId.toIntOrNull() turns a non-numeric id, or one beyond Int range, into null, so
            // the request is still sent without an item id instead of throwing.
            networkCall(
                apiCall = {
                    val recommendType = when (carouselType) {
                        CarouselGoodsType.PROMO -> RecommendType._2
                        CarouselGoodsType.COLLECTION -> RecommendType._1
                        CarouselGoodsType.WIDGET -> RecommendType._7
                        // A missing carousel type is requested the same way as COLLECTION.
                        null -> RecommendType._1
                    }

                    // Popular items first, at most 26 per carousel
                    val request = CatalogItemsRecommendationsRequest(
                        recommendType,
                        goodsId.toIntOrNull(),
                        null,
                        null,
                        null,
                        null,
                        CatalogItemSort(
                            CatalogItemSort.Type.POPULAR,
                            CatalogItemSort.Order.DESC
                        ),
                        26,
                        0,
                        60,
                        null
                    )

                    catalogApi.catalogItemsRecommendations(request)
                },
                convert = { response ->
                    GoodsItemCarouselResponse(
                        total = response.total,
                        id = response.recommendationId,
                        goods = goodsMapper.toDomain(response.items, cartCache.goods)
                    )
                },
                logger = logger
            )
    }

    /**
     * The page number goes to the points catalog as given. The mapper builds the loyalty response
     * from the raw API model.
     */
    override suspend fun loadLoyaltyGoods(page: Int) = withContext(dispatchers.io) {
        networkCall(
            apiCall = { catalogApi.catalogItemsPointsCatalog(page) },
            convert = goodsMapper::toLoyaltyResponse,
            logger = logger
        )
    }

    override suspend fun loadCollectionGoods(
        collectionId: Long,
        page: Int,
        pageSize: Int,
        isActivePromo: Boolean,
        sortType: SortType
    ) = withContext(dispatchers.io) {
        // CatalogItemSort.Type.valueOf(sortType.name) needs every SortType name to exist in
        // CatalogItemSort.Type; a name with no match throws IllegalArgumentException.
        networkCall(
            apiCall = {
                catalogApi.catalogItemsRecommendations(
                    CatalogItemsRecommendationsRequest(
                        type = RecommendType._27,
                        collectionId = collectionId.toInt(),
                        page = page,
                        size = pageSize,
                        hideCartItems = !isActivePromo,
                        sort = CatalogItemSort(
                            type = CatalogItemSort.Type.valueOf(sortType.name),
                            order = CatalogItemSort.Order.DESC
                        )
                    )
                )
            },
            convert = goodsMapper::toCollectionResponse,
            logger = logger,
        )
    }

    override suspend fun loadCombo(comboId: Long, codes: List<String>) = withContext(dispatchers.io) {
        networkCall(
            apiCall = { catalogApi.catalogItemsViewComboPackage(comboId, codes) },
            convert = goodsMapper::toCombo,
            logger = logger,
        )
    }

    override suspend fun loadCombosBatch(longIds: ArrayList<Long>, page: Int, pageSize: Int) =
        withContext(dispatchers.io){
            networkCall(
                apiCall = { catalogApi.catalogItemsViewComboPackages(longIds,pageSize,page) },
                convert = goodsMapper::toCombosBatch,
                logger = logger
            )
        }

    override suspend fun loadGoodsDetails(id: String) = withContext(dispatchers.io) {
        networkCall(
            apiCall = { catalogApi.catalogItemsView(id) },
            convert = goodsMapper::toGoodsDetailsResponse,
            logger = logger
        )
    }

    override suspend fun loadSelection(
        page: Int,
        pageSize: Int?,
        collectionId: Int?,
        categoryId: Int?,
        sortType: SortType,
        codes: List<String>?
    ) = withContext(dispatchers.io) {
        // Sorting depends on SortType names matching CatalogItemSort.Type names, as in
        // loadCollectionGoods; cart items are never hidden here.
        networkCall(
            apiCall = {
                catalogApi.catalogItemsRecommendations(
                    CatalogItemsRecommendationsRequest(
                        type = RecommendType._24,
                        categoryId = categoryId,
                        page = page,
                        size = pageSize,
                        collectionId = collectionId,
                        codes = codes,
                        hideCartItems = false,
                        sort = CatalogItemSort(
                            type = CatalogItemSort.Type.valueOf(sortType.name),
                            order = CatalogItemSort.Order.DESC
                        ),
                        excludeItemIds = 0
                    )
                )
            },
            convert = goodsMapper::toSelectionResponse,
            logger = logger,
        )
    }

    override suspend fun loadGoalGoods(goalId: Long, id: Long) = withContext(dispatchers.io) {
        networkCall(
            apiCall = { catalogApi.catalogItemsViewGoal(id, goalId) },
            convert = goodsMapper::toGoalResponse,
            logger = logger,
        )
    }
}
