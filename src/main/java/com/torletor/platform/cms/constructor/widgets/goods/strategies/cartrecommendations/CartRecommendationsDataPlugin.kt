/*
 * Supplies data for the cart recommendations list widget by asking the gateway for it with
 * JSON-encoded offset and page size options. ensure fetches the first page and turns it into an
 * upsert of the widget instance. nextPage fetches later pages and decides when the list ends. The
 * two shouldEnsure checks decide from the widget now held whether a first-page load is needed.
 * Only CmsDefaultRoute routes are served; any other route ends as an error or as the end of the
 * list.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.InternetError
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
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CartRecommendationsDataPlugin(private val gateway: CmsConstructorGateway) : CmsWidgetDataPlugin {

    override val type: WidgetType = WidgetType.CART_RECOMMENDATIONS_LIST

    override suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): NetworkResult<EnsureUpdate, BaseError> {
        // Other route types are reported as UnsupportedRouteError without loading.
        if (route !is CmsDefaultRoute) {
            return NetworkResult.Error(UnsupportedRouteError)
        }
        // The first page always uses offset 0 and the default size of 24. A successful reply of
        // another widget type gives WithoutUpdate, so the stored widget stays as it is, and errors
        // keep their trace id.
        return when (
            val result =
                gateway.loadWidgetData(
                    route.relationId,
                    Json.encodeToString(CartRecommendationOptions(0, DEFAULT_PAGE_SIZE))
                )
        ) {
            is NetworkResult.Success -> {
                (result.data as? CmsConstructorWidget.CartRecommendationsList)?.let { newWidget ->
                    NetworkResult.Success(EnsureUpdate.Upsert(id) { newWidget }, result.traceId)
                } ?: NetworkResult.Success(EnsureUpdate.WithoutUpdate, result.traceId)
            }
            is NetworkResult.Error -> NetworkResult.Error(result.error, traceId = result.traceId)
        }
    }

    override suspend fun nextPage(
        route: WidgetRoute,
        limit: OffsetLimit,
        widget: CmsConstructorWidget?
    ): PageResult {
        // Other route types are treated as having no more pages.
        if (route !is CmsDefaultRoute) {
            return PageResult.EndReached
        }
        // A zero or negative limit falls back to the default, so limit 0 requests 24 items.
        val pageSize = limit.limit.takeIf { it > 0 } ?: DEFAULT_PAGE_SIZE
        // Errors that are not a BaseNetworkError are reported as InternetError.OTHER.
        return when (
            val result =
                gateway.loadWidgetData(
                    route.relationId,
                    Json.encodeToString(CartRecommendationOptions(limit.offset, pageSize))
                )
        ) {
            is NetworkResult.Success -> {
                // A reply of another widget type also ends paging.
                val newPageWidget =
                    result.data as? CmsConstructorWidget.CartRecommendationsList
                        ?: return PageResult.EndReached
                // A short page marks the end: with pageSize 24, a reply of 10 goods sets
                // endReached, while exactly 24 goods leaves paging open.
                PageResult.Page(
                    widget = newPageWidget,
                    endReached = newPageWidget.goods.size < pageSize
                )
            }
            is NetworkResult.Error ->
                PageResult.Error(error = result.error as? BaseNetworkError ?: InternetError.OTHER)
        }
    }

    override fun shouldEnsure(route: WidgetRoute, id: CmsWidgetInstanceId, widget: CmsConstructorWidget?): Boolean {
        // A missing widget, or one of another type, always needs loading; otherwise loading is
        // needed only while its first page is still loading.
        val currentWidget = widget as? CmsConstructorWidget.CartRecommendationsList ?: return true
        return currentWidget.paginationState.isFirstPageLoading
    }

    override fun shouldEnsurePreload(
        sku: Int,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): Boolean {
        val currentWidget = widget as? CmsConstructorWidget.CartRecommendationsList ?: return true
        // A widget whose relation id differs from the given sku needs loading again, whatever its
        // paging state.
        if (currentWidget.relationId != sku) {
            return true
        }
        return currentWidget.paginationState.isFirstPageLoading
    }

    private companion object DefaultValues {
        /**
         * Page size for the first page, and for nextPage when its limit is not positive.
         */
        const val DEFAULT_PAGE_SIZE = 24
    }
}
