/*
 * Supplies data for featured-products widgets: while a widget instance does not yet hold
 * FeaturedProducts content, ensure loads it through the CMS gateway by the route's relation id and
 * returns an upsert that puts the loaded widget in place. A successful load of another widget type
 * leaves the instance unchanged, and gateway errors are passed through with their trace id. Paging
 * is not supported, since nextPage always reports the end.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.featured

import com.lansatec.core.error.errors.BaseError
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

class FeaturedGoodsDataPlugin(
    private val gateway: CmsConstructorGateway
) : CmsWidgetDataPlugin {

    override val type: WidgetType = WidgetType.FEATURED_PRODUCTS

    override fun shouldEnsure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): Boolean {
        // Loading is requested while the stored widget is null or of another type; once
        // FeaturedProducts content is stored, ensure is skipped.
        return widget !is CmsConstructorWidget.FeaturedProducts
    }

    override suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): NetworkResult<EnsureUpdate, BaseError> {
        // Only CmsDefaultRoute carries the relation id needed for loading; any other route fails
        // with UnsupportedRouteError before the gateway is called.
        val defaultRoute = route as? CmsDefaultRoute
            ?: return NetworkResult.Error(UnsupportedRouteError)

        return when (val result = gateway.loadWidgetData(defaultRoute.relationId, null)) {
            is NetworkResult.Success -> {
                // The safe cast lets only FeaturedProducts content be upserted; the transform
                // ignores whatever the instance held before and returns the loaded widget.
                val featured = result.data as? CmsConstructorWidget.FeaturedProducts
                if (featured != null) {
                    NetworkResult.Success(
                        EnsureUpdate.Upsert(id, transform = { featured }),
                        result.traceId
                    )
                } else {
                    // A successful response of another widget type still counts as success, keeps
                    // the trace id, and changes nothing.
                    NetworkResult.Success(
                        EnsureUpdate.WithoutUpdate,
                        result.traceId
                    )
                }
            }

            is NetworkResult.Error -> NetworkResult.Error(result.error, traceId = result.traceId)
        }
    }

    override suspend fun nextPage(
        route: WidgetRoute,
        limit: OffsetLimit,
        widget: CmsConstructorWidget?
    ): PageResult {
        // No further pages are fetched for this widget, whatever the requested offset and limit.
        return PageResult.EndReached
    }
}
