/*
 * Loads loyalty goods from the repository and turns them into state for favorite-categories goods
 * widgets. ensure fills the first page: it needs a CmsDefaultRoute and a cached
 * FavoriteCategoriesGoods widget, then returns an Upsert for the instance id. nextPage fetches
 * further pages by offset and wraps only the new items in a PageResult. shouldEnsure and
 * shouldEnsurePreload decide whether that first load is needed, based on a relation id match and
 * on whether the first page is still loading.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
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
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.netcliententity.NetworkResult

class FavoriteCategoriesGoodsDataPlugin(
    private val goodsRepository: GoodsRepository,
    private val logger: LentaLogger,
) : CmsWidgetDataPlugin {

    /**
     * Binds this plugin to widgets of type FAVORITE_CATEGORIES_GOODS.
     */
    override val type: WidgetType = WidgetType.FAVORITE_CATEGORIES_GOODS
    private val tag = "FavoriteCategoriesGoodsDataPlugin"

    override suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?,
    ): NetworkResult<EnsureUpdate, BaseError> {
        // Any route other than CmsDefaultRoute fails with UnsupportedRouteError and makes no
        // repository call.
        return when (route) {
            is CmsDefaultRoute -> {
                val relationId = route.relationId

                // A missing widget, or one of another subtype, skips the ensure. It is logged as a
                // warning and returns a success carrying WithoutUpdate, so callers see no failure.
                val w = (widget as? CmsConstructorWidget.FavoriteCategoriesGoods)
                    ?: run {
                        logger.logWarning(tag, "No preload content in cache for relationId=$relationId, skip ensure", null)
                        return NetworkResult.Success(EnsureUpdate.WithoutUpdate, null)
                    }

                ensureViaCatalogItemsLoyalty(id, w)
            }
            else -> NetworkResult.Error(UnsupportedRouteError, null)
        }
    }

    private suspend fun ensureViaCatalogItemsLoyalty(
        id: CmsWidgetInstanceId,
        w: CmsConstructorWidget.FavoriteCategoriesGoods,
    ): NetworkResult<EnsureUpdate, BaseError> {
        // Called without an offset, so this is the first page. An empty first page becomes
        // EmptyFirstPageGoodsError, and the repository's traceId is kept on both success and
        // error.
        return when (val r = goodsRepository.loadLoyaltyGoods()) {
            is NetworkResult.Success -> {
                val p = r.data
                if (p.items.isEmpty()) {
                    NetworkResult.Error(error = EmptyFirstPageGoodsError, traceId = r.traceId)
                } else {
                    val list = buildList {
                        p.items.forEach { ui -> add(GoodsUiItemMapper.map(ui)) }
                    }
                    // An unknown (zero) total means everything has been loaded.
                    val reachedEnd = p.total == 0 || list.size >= p.total
                    // For example, a total of 50 with 20 items gives reachedEnd false, a Loading
                    // next-page item and loadedItemsCount 20. A total of 20 with 20 items sets
                    // isEndReached and drops the loading item.
                    val appendState = CmsConstructorWidget.PaginationState(
                        nextPageLoadingItemType = if (reachedEnd) null else CmsConstructorWidget.NextPageLoadingItemType.Loading,
                        isNextPageHasAlreadyBeenRequested = false,
                        loadedItemsCount = list.size,
                        isEndReached = reachedEnd,
                        totalItemsCount = p.total,
                        isFirstPageLoading = false,
                    )
                    // The copy keeps the widget's other fields, such as relationId, and replaces
                    // its goods with the first page. The Upsert lambda returns this prebuilt
                    // widget whatever it is given.
                    val updated = w.copy(
                        paginationState = appendState,
                        goods = list,
                    )
                    NetworkResult.Success(EnsureUpdate.Upsert(id) { updated }, r.traceId)
                }
            }
            is NetworkResult.Error -> NetworkResult.Error(error = r.error, traceId = r.traceId)
        }
    }

    override suspend fun nextPage(
        route: WidgetRoute,
        pageKey: OffsetLimit,
        widget: CmsConstructorWidget?,
    ): PageResult {
        // The route is not checked here. A missing or wrong-typed widget ends pagination instead
        // of producing an error.
        val w = (widget as? CmsConstructorWidget.FavoriteCategoriesGoods)
            ?: return PageResult.EndReached

        return nextPageViaCatalogItemsLoyalty(w, pageKey)
    }

    private suspend fun nextPageViaCatalogItemsLoyalty(
        w: CmsConstructorWidget.FavoriteCategoriesGoods,
        pageKey: OffsetLimit,
    ): PageResult {
        val offset = pageKey.offset
        // Only the page key's offset is passed to the repository; its limit is not used.
        return when (val r = goodsRepository.loadLoyaltyGoods(offset = offset)) {
            is NetworkResult.Success -> {
                val p = r.data
                // For example, offset 20 with 15 items and a total of 35 gives 35 >= 35, which
                // ends paging. A total of 0 always counts as the end, which matches ensure.
                val reachedEnd = p.items.size + offset >= p.total
                val appended = p.items.map { ui -> GoodsUiItemMapper.map(ui) }
                // Only totalItemsCount changes; loadedItemsCount and the other flags keep their
                // earlier values. The widget holds just this page's items, not the earlier ones.
                val updatedState = w.paginationState.copy(
                    totalItemsCount = p.total,
                )
                val updatedWidget = w.copy(paginationState = updatedState, goods = appended)
                PageResult.Page(updatedWidget, endReached = reachedEnd)
            }
            is NetworkResult.Error -> PageResult.Error(r.error as BaseNetworkError)
        }
    }

    override fun shouldEnsure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?,
    ): Boolean {
        // An ensure is required for a non-default route, a missing or wrong-typed widget, or a
        // changed relation id. Otherwise it is required only while the first page is still
        // loading.
        val relationId = (route as? CmsDefaultRoute)?.relationId ?: return true
        val current = widget as? CmsConstructorWidget.FavoriteCategoriesGoods ?: return true
        if (current.relationId != relationId) return true
        return current.paginationState.isFirstPageLoading
    }

    override fun shouldEnsurePreload(
        relationId: Int,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?,
    ): Boolean {
        // Follows the same rule as shouldEnsure, but the relation id is given directly, so there
        // is no route check.
        val current = widget as? CmsConstructorWidget.FavoriteCategoriesGoods ?: return true
        if (current.relationId != relationId) return true
        return current.paginationState.isFirstPageLoading
    }
}
