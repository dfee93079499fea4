/*
 * Loads goods for a selection-goods CMS widget through GoodsRepository and turns each response
 * into widget state. ensure fetches the first page from offset zero. It builds an updated widget
 * copy with the goods, pagination state, groups, filters and recommendation id, and returns it
 * inside an Upsert transform that runs later against the stored widget. nextPage fetches from the
 * caller's offset and returns a Page with that page's items and the new total. shouldEnsure and
 * shouldEnsurePreload decide whether ensure runs, based on the widget's type, its relationId and
 * paginationState.isFirstPageLoading.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.plugins.EnsureUpdate
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.entity.getNextPageLoadingItemTypeByCounts
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.netcliententity.NetworkResult

/**
 * Holds no mutable state of its own, so concurrent ensure and nextPage calls share only the
 * injected repository and logger.
 */
class SelectionGoodsDataPlugin(
    private val goodsRepository: GoodsRepository,
    private val logger: LentaLogger
) : CmsWidgetDataPlugin {
    override val type: WidgetType = WidgetType.SELECTION_GOODS
    private val tag = "SelectionGoodsDataPlugin"

    override suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): NetworkResult<EnsureUpdate, BaseError> {
        // A null widget or one of another subtype counts as an empty cache and yields
        // EmptySelectionError without any request.
        val currentStrategyWidget = widget as? CmsConstructorWidget.SelectionGoods
        if (currentStrategyWidget == null) {
            logger.logWarning(tag, "No valid SelectionGoods in cache, skip ensure", null)
            return NetworkResult.Error(error = EmptySelectionError)
        }
        val collectionId = currentStrategyWidget.collectionId
        // A zero collectionId is rejected in the same way, with the same log text.
        if (collectionId == 0L) {
            logger.logWarning(tag, "No valid SelectionGoods in cache, skip ensure", null)
            return NetworkResult.Error(error = EmptySelectionError)
        }

        // ensure always starts from the first page; later pages go through nextPage with the
        // offset from OffsetLimit.
        val offset = 0

        val networkResult = goodsRepository.loadSelection(
            collectionId = collectionId.toInt(),
            offset = offset,
            selectedGroupId = currentStrategyWidget.selectedGroupId?.toIntOrNull(),
            sortBy = currentStrategyWidget.sortType,
            filters = currentStrategyWidget.buildSelectionFilters()
        )

        return when (networkResult) {
            is NetworkResult.Success -> {
                val strategyData = networkResult.data
                val total = strategyData.total
                val goods = strategyData.items.toList()
                // true when everything has been loaded
                val hasMore = total == 0 || goods.size >= total

                // Example: with total 40 and 20 goods, hasMore is false; with total 0, or 40
                // goods, it is true. That flag feeds both getNextPageLoadingItemTypeByCounts and
                // the pagination state, alongside the loaded count and total.
                val updatedStrategyWidget = currentStrategyWidget.copy(
                    goods = goods.map { GoodsWithAnimation(false, it) },
                    paginationState = CmsConstructorWidget.PaginationState(
                        getNextPageLoadingItemTypeByCounts(hasMore),
                        false,
                        goods.size,
                        hasMore,
                        total,
                        false
                    ),
                    selectionsGroups = strategyData.selectionsGroups.ifEmpty {
                        // An empty group list in the response keeps the groups already on the
                        // widget, so a reply without groups does not clear them.
                        currentStrategyWidget.selectionsGroups
                    },
                    filters = strategyData.filters,
                    recommendationId = strategyData.recommendationId
                )

                // The transform compares the stored widget's collection, group, sort, promo flag
                // and built filters with the ones this request used. If any differ, the stored
                // widget is kept, so a late response for old parameters cannot overwrite a newer
                // query. A null or non-SelectionGoods stored widget is replaced with
                // updatedStrategyWidget.
                NetworkResult.Success(
                    data = EnsureUpdate.Upsert(
                        id = id,
                        transform = { prev: CmsConstructorWidget? ->
                            val prevSelectionGoodsWidget =
                                prev as? CmsConstructorWidget.SelectionGoods
                            if (prevSelectionGoodsWidget != null && (
                                prevSelectionGoodsWidget.collectionId != currentStrategyWidget.collectionId ||
                                prevSelectionGoodsWidget.selectedGroupId != currentStrategyWidget.selectedGroupId ||
                                prevSelectionGoodsWidget.sortType != currentStrategyWidget.sortType ||
                                prevSelectionGoodsWidget.showOnlyPromoGoods != currentStrategyWidget.showOnlyPromoGoods ||
                                prevSelectionGoodsWidget.buildSelectionFilters() != currentStrategyWidget.buildSelectionFilters())
                            ) {
                                // Пришла более новая версия виджета. Игнорируем экшен
                                prev
                            } else {
                                updatedStrategyWidget
                            }
                        }
                    ),
                    traceId = networkResult.traceId
                )
            }

            is NetworkResult.Error -> {
                // The error and traceId are copied into a new Error, because the success type
                // differs from the repository result.
                NetworkResult.Error(
                    error = networkResult.error,
                    traceId = networkResult.traceId
                )
            }
        }
    }

    override fun shouldEnsure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): Boolean {
        val currentStrategyWidget = widget as? CmsConstructorWidget.SelectionGoods
        if (currentStrategyWidget == null) {
            // A missing or foreign widget always asks for ensure; otherwise ensure runs only while
            // the first page is loading.
            return true
        }
        return currentStrategyWidget.paginationState.isFirstPageLoading
    }

    override fun shouldEnsurePreload(
        tabId: Int,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): Boolean {
        val currentWidget = widget as? CmsConstructorWidget.SelectionGoods
        // Preload also reruns when the cached widget belongs to another tab, that is, when
        // relationId differs from tabId.
        return if (currentWidget == null || currentWidget.relationId != tabId) {
            true
        } else {
            currentWidget.paginationState.isFirstPageLoading
        }
    }

    override suspend fun nextPage(
        route: WidgetRoute,
        limit: OffsetLimit,
        widget: CmsConstructorWidget?
    ): PageResult {
        val currentStrategyWidget = widget as? CmsConstructorWidget.SelectionGoods
        if (currentStrategyWidget == null) {
            // Without a SelectionGoods widget there is nothing to page, so paging ends instead of
            // reporting an error.
            return PageResult.EndReached
        }

        val networkResult = goodsRepository.loadSelection(
            collectionId = currentStrategyWidget.collectionId.toInt(),
            offset = limit.offset,
            selectedGroupId = currentStrategyWidget.selectedGroupId?.toIntOrNull(),
            sortBy = currentStrategyWidget.sortType,
            filters = currentStrategyWidget.buildSelectionFilters()
        )

        return when (networkResult) {
            is NetworkResult.Success -> {
                val strategyData = networkResult.data
                // true when everything has been loaded
                val hasMore = limit.offset + strategyData.items.size >= strategyData.total
                // Example: offset 20, 20 items and total 40 give 40 >= 40, so hasMore is true. The
                // copy carries only this page's items, not the earlier ones, and only
                // totalItemsCount changes in paginationState.
                val updatedStrategyWidget = currentStrategyWidget.copy(
                    goods = strategyData.items.map { GoodsWithAnimation(false, it) },
                    paginationState = currentStrategyWidget.paginationState.copy(
                        totalItemsCount = strategyData.total
                    )
                )
                PageResult.Page(updatedStrategyWidget, hasMore)
            }

            is NetworkResult.Error -> {
                // Errors that are not BaseNetworkError are reported as InternetError.OTHER, since
                // the page error carries a network error type.
                PageResult.Error(networkResult.error as? BaseNetworkError ?: InternetError.OTHER)
            }
        }
    }
}
