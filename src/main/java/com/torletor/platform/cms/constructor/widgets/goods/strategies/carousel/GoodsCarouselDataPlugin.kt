/*
 * Supplies data for goods carousel widgets: it decides when a widget must be loaded, loads its
 * first page and fetches later pages. If a widget has a collection id for the current relation,
 * its goods come from the goods repository's collection catalog. Otherwise the widget is fetched
 * through the constructor gateway. If the gateway returns a goods widget with no goods but with a
 * collection id, loading falls back to the catalog. First-page results are returned as an
 * EnsureUpdate that upserts the widget with fresh pagination state, and paging returns a
 * PageResult. The expNewActionPages toggle decides whether gateway requests carry pagination
 * params and whether gateway paging is tried at all.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.models.errors.EmptyFirstPageGoodsError
import com.torletor.platform.cms.constructor.core.models.errors.UnsupportedRouteError
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.plugins.EnsureUpdate
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorGateway
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository

class GoodsCarouselDataPlugin(
    private val gateway: CmsConstructorGateway,
    private val togglesRepository: TogglesRepository,
    private val goodsRepository: GoodsRepository,
    private val logger: LentaLogger,
) : CmsWidgetDataPlugin {
    override val type: WidgetType get() = WidgetType.GOODS
    /**
     * Tag passed to every warning this plugin logs.
     */
    private val tag = "GoodsCarouselDataPlugin"

    /**
     * Answers true, meaning load again, for any route other than CmsDefaultRoute, for a null or
     * non-Goods widget, and for a Goods widget bound to another relation. Otherwise it reloads
     * only while the first page is still marked as loading. Non-default routes answer true even
     * though ensure rejects them with UnsupportedRouteError.
     */
    override fun shouldEnsure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?,
    ): Boolean {
        if (route !is CmsDefaultRoute) return true
        val relationId = route.relationId
        val goods = widget as? CmsConstructorWidget.Goods
            ?: return true
        if (goods.relationId != relationId) return true

        return goods.paginationState.isFirstPageLoading
    }

    /**
     * Same rules as shouldEnsure, but the relation id is given directly, so there is no route
     * check.
     */
    override fun shouldEnsurePreload(
        relationId: Int,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?,
    ): Boolean {
        val goods = widget as? CmsConstructorWidget.Goods
        return goods == null || goods.relationId != relationId || goods.paginationState.isFirstPageLoading
    }

    /**
     * Produces the first page for a widget, either from the catalog or through the gateway, and
     * passes gateway errors through with their traceId.
     */
    override suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?,
    ): NetworkResult<EnsureUpdate, BaseError> {
        if (route !is CmsDefaultRoute) {
            return NetworkResult.Error(
                error = UnsupportedRouteError,
                traceId = null,
            )
        }
        val relationId = route.relationId
        val goodsWidget = widget as? CmsConstructorWidget.Goods
        val collectionId = goodsWidget?.collectionId

        // An existing widget with a collection id for the same relation skips the gateway and goes
        // straight to the catalog.
        if (goodsWidget != null && collectionId != null && goodsWidget.relationId == relationId) {
            return ensureViaCollectionCatalog(
                id = id,
                goodsWidget = goodsWidget,
                collectionId = collectionId,
            )
        }

        return when (val result = loadGoodsWidgetViaGateway(relationId)) {
            is NetworkResult.Success -> {
                val loadedWidget = result.data
                val collectionIdAfterLoad = loadedWidget?.collectionId
                // A gateway widget that arrives with no goods but carries a collection id is
                // filled from the catalog instead of being reported as an empty first page.
                if (loadedWidget != null && loadedWidget.goods.isEmpty() && collectionIdAfterLoad != null) {
                    return ensureViaCollectionCatalog(
                        id = id,
                        goodsWidget = loadedWidget,
                        collectionId = collectionIdAfterLoad,
                    )
                }
                ensureUpdateFromLegacyLoad(
                    id = id,
                    loadedWidget = loadedWidget,
                    traceId = result.traceId,
                )
            }
            is NetworkResult.Error -> NetworkResult.Error(
                error = result.error,
                traceId = result.traceId,
            )
        }
    }

    private suspend fun ensureViaCollectionCatalog(
        id: CmsWidgetInstanceId,
        goodsWidget: CmsConstructorWidget.Goods,
        collectionId: Long,
    ): NetworkResult<EnsureUpdate, BaseError> {
        // The catalog only accepts positive ids that fit into an Int.
        if (collectionId <= 0L || collectionId > Int.MAX_VALUE.toLong()) {
            // The invalid id is logged, and the failure is returned without a traceId because no
            // request was made.
            logger.logWarning(tag, "Invalid collectionId: $collectionId", null)
            return NetworkResult.Error(
                error = InvalidCollectionIdError(collectionId),
                traceId = null,
            )
        }
        // The first page is always requested at offset 0 with 24 items, keeping the widget's
        // promo-only filter.
        return when (
            val page = goodsRepository.loadCollectionGoods(
                collectionId,
                0,
                24,
                goodsWidget.showOnlyPromoGoods,
                null,
            )
        ) {
            is NetworkResult.Success -> {
                val goodsPage = page.data
                // An empty first page is reported as EmptyFirstPageGoodsError, which keeps the
                // request's traceId.
                if (goodsPage.items.isEmpty()) {
                    return NetworkResult.Error(
                        error = EmptyFirstPageGoodsError,
                        traceId = page.traceId,
                    )
                }
                // Every fetched item is wrapped with its animation flag set to false.
                val fetched = goodsPage.items.map { goods ->
                    GoodsWithAnimation(false, goods)
                }
                // For example, 24 fetched of a total of 50 gives false, so the Loading next-page
                // item is shown. 10 fetched of a total of 10 gives true, and the next-page item is
                // null. A total of 0 also counts as the end.
                val isEndReached = fetched.size >= goodsPage.total || goodsPage.total == 0
                // The upsert lambda ignores the widget it is given and builds its result from the
                // widget captured here, replacing its goods and resetting its pagination counters
                // to this first page.
                NetworkResult.Success(
                    data = EnsureUpdate.Upsert(id = id) { _ ->
                        goodsWidget.copy(
                            goods = fetched,
                            paginationState = goodsWidget.paginationState.copy(
                                isFirstPageLoading = false,
                                isEndReached = isEndReached,
                                loadedItemsCount = fetched.size,
                                nextPageLoadingItemType = if (isEndReached) {
                                    null
                                } else {
                                    CmsConstructorWidget.NextPageLoadingItemType.Loading
                                },
                                totalItemsCount = goodsPage.total,
                            ),
                        )
                    },
                    traceId = page.traceId,
                )
            }
            is NetworkResult.Error -> {
                NetworkResult.Error(
                    error = page.error,
                    traceId = page.traceId,
                )
            }
        }
    }

    private suspend fun loadGoodsWidgetViaGateway(
        relationId: Int,
    ): NetworkResult<CmsConstructorWidget.Goods?, BaseError> {
        // The pagination JSON for the first 24 items is sent only when the toggle is on. Otherwise
        // params is null.
        val params = if (togglesRepository.expNewActionPages()) {
            """{"goods":{"pagination":{"offset":0,"limit":24}}}"""
        } else {
            null
        }
        return when (val result = gateway.loadWidgetData(relationId, params = params)) {
            is NetworkResult.Success -> {
                val loadedWidget = result.data
                // A widget of any other type is logged and then treated the same as a null result,
                // so callers see success with no widget.
                val goodsWidget = when (loadedWidget) {
                    is CmsConstructorWidget.Goods -> {
                        loadedWidget
                    }
                    null -> null
                    else -> {
                        logger.logWarning(tag, "Unexpected widget type: ${loadedWidget.javaClass.simpleName}", null)
                        null
                    }
                }
                NetworkResult.Success(
                    data = goodsWidget,
                    traceId = result.traceId,
                )
            }
            is NetworkResult.Error -> NetworkResult.Error(
                error = result.error,
                traceId = result.traceId,
            )
        }
    }

    private fun ensureUpdateFromLegacyLoad(
        id: CmsWidgetInstanceId,
        loadedWidget: CmsConstructorWidget.Goods?,
        traceId: String?,
    ): NetworkResult<EnsureUpdate, BaseError> {
        // A null widget, whether none was returned or it was of another type, is a success that
        // leaves state unchanged.
        if (loadedWidget == null) {
            return NetworkResult.Success(
                data = EnsureUpdate.WithoutUpdate,
                traceId = traceId,
            )
        }
        return when {
            // A non-empty legacy widget is upserted as returned, except that isFirstPageLoading is
            // cleared. Its other pagination fields stay as the gateway sent them.
            loadedWidget.goods.isNotEmpty() -> {
                NetworkResult.Success(
                    data = EnsureUpdate.Upsert(id = id) {
                        loadedWidget.copy(
                            paginationState = loadedWidget.paginationState.copy(
                                isFirstPageLoading = false,
                            ),
                        )
                    },
                    traceId = traceId,
                )
            }
            else -> {
                // A legacy widget without goods and without a collection id ends as an
                // empty-first-page error.
                NetworkResult.Error(
                    error = EmptyFirstPageGoodsError,
                    traceId = traceId,
                )
            }
        }
    }

    /**
     * Chooses the catalog whenever the widget has a collection id, without checking the route or
     * relation. Otherwise it pages through the gateway.
     */
    override suspend fun nextPage(
        route: WidgetRoute,
        limit: OffsetLimit,
        widget: CmsConstructorWidget?,
    ): PageResult {
        val goodsWidget = widget as? CmsConstructorWidget.Goods
        val collectionId = goodsWidget?.collectionId
        if (goodsWidget != null && collectionId != null) {
            return nextPageViaCollectionCatalog(
                widget = goodsWidget,
                collectionId = collectionId,
                limit = limit,
            )
        }
        return nextPageViaLegacyGateway(route, limit)
    }

    private suspend fun nextPageViaCollectionCatalog(
        widget: CmsConstructorWidget.Goods,
        collectionId: Long,
        limit: OffsetLimit,
    ): PageResult {
        // A limit of zero or less falls back to a page size of 24.
        val pageSize = limit.limit.takeIf { it > 0 } ?: 24
        return when (
            val result = goodsRepository.loadCollectionGoods(
                collectionId,
                limit.offset,
                pageSize,
                widget.showOnlyPromoGoods,
                null,
            )
        ) {
            is NetworkResult.Success -> {
                val page = result.data
                // For example, offset 24 with 24 items of a total of 50 gives 48, so paging is not
                // finished. Offset 48 with 2 items gives 50, which reaches the total and ends
                // paging.
                val isEndReached = limit.offset + page.items.size >= page.total
                val goods = page.items.map { GoodsWithAnimation(false, it) }
                // The returned widget holds only this page's goods, not the earlier ones, and
                // updates totalItemsCount from the response.
                val updatedWidget = widget.copy(
                    goods = goods,
                    paginationState = widget.paginationState.copy(
                        totalItemsCount = page.total,
                    ),
                )
                PageResult.Page(updatedWidget, endReached = isEndReached)
            }
            is NetworkResult.Error -> {
                PageResult.Error(result.error as BaseNetworkError)
            }
        }
    }

    private suspend fun nextPageViaLegacyGateway(
        route: WidgetRoute,
        limit: OffsetLimit,
    ): PageResult {
        // With the toggle off, or on a non-default route, paging ends without a request.
        if (!togglesRepository.expNewActionPages()) return PageResult.EndReached
        if (route !is CmsDefaultRoute) return PageResult.EndReached
        // As in the catalog path, a limit that is not positive becomes 24 and is written into the
        // pagination JSON together with the requested offset.
        val pageLimit = limit.limit.takeIf { it > 0 } ?: 24
        val result = gateway.loadWidgetData(
            relationId = route.relationId,
            params = """{"goods":{"pagination":{"offset":${limit.offset},"limit":$pageLimit}}}""",
        )
        // Error results become PageResult.Error. An error that is not a BaseNetworkError is
        // replaced with InternetError.OTHER.
        return when (result) {
            is NetworkResult.Success -> {
                val nextWidget = result.data as? CmsConstructorWidget.Goods
                // A null result ends paging silently. A widget of another type is logged first and
                // then also ends paging.
                if (nextWidget == null) {
                    (result.data as? CmsConstructorWidget)?.let { unexpected ->
                        logger.logWarning(
                            tag,
                            "Type mismatch in nextPageViaLegacyGateway: expected Goods, got ${unexpected.javaClass.simpleName}",
                            null,
                        )
                    }
                    PageResult.EndReached
                } else {
                    // Paging ends when the server flags the end or returns a short page. For
                    // example, 10 goods for a limit of 24 means no further page is requested.
                    PageResult.Page(
                        widget = nextWidget,
                        endReached = nextWidget.paginationState.isEndReached ||
                            nextWidget.goods.size < pageLimit,
                    )
                }
            }
            is NetworkResult.Error -> PageResult.Error(
                result.error as? BaseNetworkError ?: InternetError.OTHER,
            )
        }
    }
}
