/*
 * Loads the data for a purchased-products widget instance and reports whether stored widget state
 * should be replaced. ensure accepts only the default route and asks the gateway for the widget by
 * its relation id. A payload of the PurchasedProducts type becomes an upsert for the given
 * instance id. Any other payload type produces a successful result with no update. shouldEnsure
 * requests a load until a PurchasedProducts widget is present, and paging always reports its end.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased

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

class PurchasedGoodsDataPlugin(
    private val gateway: CmsConstructorGateway
) : CmsWidgetDataPlugin {

    /**
     * Ties this plugin to the PURCHASED_PRODUCTS widget type.
     */
    override val type: WidgetType = WidgetType.PURCHASED_PRODUCTS

    override suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): NetworkResult<EnsureUpdate, BaseError> {
        // Any other route type fails at once with UnsupportedRouteError, before any network call.
        val defaultRoute = route as? CmsDefaultRoute
            ?: return NetworkResult.Error(UnsupportedRouteError)

        // The second argument to loadWidgetData is always null here. Network errors are rewrapped
        // with the same error and trace id.
        return when (val result = gateway.loadWidgetData(defaultRoute.relationId, null)) {
            is NetworkResult.Success -> {
                // The gateway result is typed generally, so the cast both checks and narrows it. A
                // mismatched type leaves the current state untouched rather than failing.
                val data = result.data as? CmsConstructorWidget.PurchasedProducts
                if (data != null) {
                    // The upsert lambda ignores whatever it receives and always yields the freshly
                    // loaded widget. The response trace id is carried over in both success
                    // branches.
                    NetworkResult.Success(
                        EnsureUpdate.Upsert(id) { data },
                        traceId = result.traceId
                    )
                } else {
                    NetworkResult.Success(
                        EnsureUpdate.WithoutUpdate,
                        traceId = result.traceId
                    )
                }
            }
            is NetworkResult.Error -> NetworkResult.Error(
                error = result.error,
                traceId = result.traceId
            )
        }
    }

    override suspend fun nextPage(
        route: WidgetRoute,
        limit: OffsetLimit,
        widget: CmsConstructorWidget?
    ): PageResult {
        // PurchasedProducts widget doesn't support pagination
        return PageResult.EndReached
    }

    override fun shouldEnsure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?
    ): Boolean {
        // Returns true when no widget is stored or when it is of another type; once a
        // PurchasedProducts widget is stored, no further ensure is requested.
        return widget !is CmsConstructorWidget.PurchasedProducts
    }
}
