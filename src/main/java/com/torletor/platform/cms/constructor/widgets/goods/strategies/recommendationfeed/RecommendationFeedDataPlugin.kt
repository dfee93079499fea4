/*
 * Loads goods for a recommendation-feed CMS widget from a goods collection, sorted by search
 * popularity, and stores them in the widget together with its pagination state. ensure fetches the
 * first page at offset 0 and returns an upsert that replaces the cached widget. nextPage fetches a
 * later page at the caller's offset and returns the widget holding just that page. shouldEnsure
 * and shouldEnsurePreload allow ensure only while the first page is still loading or the widget is
 * not a feed.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.plugins.EnsureUpdate
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.getNextPageLoadingItemTypeByCounts
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.netcliententity.NetworkResult

class RecommendationFeedDataPlugin(
    private val goodsRepository: GoodsRepository,
    private val logger: LentaLogger
) : CmsWidgetDataPlugin {
    override val type: WidgetType = WidgetType.RECOMMENDATION_FEED

    override suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): NetworkResult<EnsureUpdate, BaseError> {
        // A null widget or a widget of another type makes no network call. It logs a warning and
        // fails with EmptyFeedError.
        val feed = widget as? CmsConstructorWidget.RecommendationFeed ?: run {
            logger.logWarning(TAG, "No RecommendationFeed in cache, skip ensure", null)
            return NetworkResult.Error(EmptyFeedError)
        }

        val collectionId = feed.collectionId
        val showOnlyPromoGoods = feed.showOnlyPromoGoods

        return when (
            val networkResult = goodsRepository.loadCollectionGoods(
                collectionId = collectionId,
                offset = 0,
                limit = LIMIT,
                onlyPromo = showOnlyPromoGoods,
                sort = SortType.SEARCH_POPULAR
            )
        ) {
            is NetworkResult.Success -> {
                val data = networkResult.data
                val items = data.items
                val total = data.total
                val pageItems = items.map { it.asCartItem() }
                // A total of 0 counts as nothing more to load. For example, 26 items of a total of
                // 100 gives final false, while 10 items of a total of 10 gives final true.
                val canLoadMore = total != 0 && pageItems.size < total
                val final = !canLoadMore

                // The positional copy arguments are the item type chosen from final, false, the
                // loaded count, final, total and false. Their order must match the pagination
                // state's parameters.
                val updatedWidget = feed.copy(
                    goods = pageItems,
                    paginationState = feed.paginationState.copy(
                        getNextPageLoadingItemTypeByCounts(final),
                        false,
                        pageItems.size,
                        final,
                        total,
                        false
                    )
                )

                // The upsert lambda ignores its input and returns the widget built above. The
                // repository's trace id is carried through.
                NetworkResult.Success(
                    data = EnsureUpdate.Upsert(id = id) { updatedWidget },
                    traceId = networkResult.traceId
                )
            }

            is NetworkResult.Error -> NetworkResult.Error(
                error = networkResult.error,
                traceId = networkResult.traceId
            )
        }
    }

    override suspend fun nextPage(
        route: WidgetRoute,
        limit: OffsetLimit,
        widget: CmsConstructorWidget?
    ): PageResult {
        val feed = widget as? CmsConstructorWidget.RecommendationFeed ?: return PageResult.EndReached

        // A non-positive requested limit falls back to LIMIT, so a limit of 0 loads 26 items.
        val uvcLimit = limit.limit.takeIf { it > 0 } ?: LIMIT
        val collectionId = feed.collectionId
        val showOnlyPromoGoods = feed.showOnlyPromoGoods

        return when (
            val networkResult = goodsRepository.loadCollectionGoods(
                collectionId = collectionId,
                offset = limit.offset,
                limit = uvcLimit,
                onlyPromo = showOnlyPromoGoods,
                sort = SortType.SEARCH_POPULAR
            )
        ) {
            is NetworkResult.Success -> {
                val data = networkResult.data
                val items = data.items
                val total = data.total
                // The end is reached once offset plus returned items covers the total. For
                // example, offset 26 with 20 items against a total of 46 gives true.
                val reachedEnd = limit.offset + items.size >= total
                val pageItems = items.map { it.asCartItem() }
                // The goods are replaced by this page alone, not appended. Of the pagination
                // state, only the total is refreshed.
                val updatedWidget = feed.copy(
                    goods = pageItems,
                    paginationState = feed.paginationState.copy(totalItemsCount = total)
                )

                PageResult.Page(
                    widget = updatedWidget,
                    reachedEnd
                )
            }

            is NetworkResult.Error -> {
                // The repository error is passed on as a BaseNetworkError, and the trace id is not
                // kept.
                PageResult.Error(error = networkResult.error as BaseNetworkError)
            }
        }
    }

    // only first ensure, nextPage can work as usual
    override fun shouldEnsure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): Boolean {
        // For a null or non-feed widget this returns true, so ensure runs and then fails with
        // EmptyFeedError.
        val recommendationFeedWidget = widget as? CmsConstructorWidget.RecommendationFeed ?: return true
        return recommendationFeedWidget.paginationState.isFirstPageLoading

    }

    override fun shouldEnsurePreload(
        position: Int,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): Boolean {
        val recommendationFeedWidget = widget as? CmsConstructorWidget.RecommendationFeed
        // A null widget or a relationId that differs from position yields true. Otherwise the
        // first-page loading flag decides.
        if (recommendationFeedWidget?.relationId != position) return true
        return recommendationFeedWidget.paginationState.isFirstPageLoading
    }

    private companion object {
        const val TAG = "RecommendationFeedDataPlugin"
        /**
         * Page size for ensure, and the fallback for nextPage when the requested limit is not
         * positive.
         */
        const val LIMIT = 26
    }
}
