/*
 * Supplies data for the status-of-latest-orders widget. It is offered only when the status-on-main
 * experiment toggle reads TEST, it loads data only while no widget is present, and it never pages.
 * shouldEnsure gates ensure. Ensure fetches data by the route's relation id through the gateway
 * and turns the result into an upsert, a no-op or an error, carrying the gateway's trace id
 * through unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders

import com.lansatec.core.error.errors.BaseError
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
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpStatusOnMainValues

class CmsStatusOfLatestOrdersWidgetDataPlugin(
    private val togglesRepository: TogglesRepository,
    private val cmsConstructorGateway: CmsConstructorGateway,
) : CmsWidgetDataPlugin {
    override val type: WidgetType = WidgetType.STATUS_OF_LATEST_ORDERS

    /**
     * Compared with TEST only, so any other toggle value hides the widget.
     */
    override fun isAvailable(): Boolean = togglesRepository.expStatusOnMain() == ExpStatusOnMainValues.TEST

    /**
     * A widget that is already present is never reloaded through ensure; only a null widget
     * triggers loading.
     */
    override fun shouldEnsure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?,
    ): Boolean = widget == null

    override suspend fun ensure(
        route: WidgetRoute,
        id: CmsWidgetInstanceId,
        widget: CmsConstructorWidget?,
    ): NetworkResult<EnsureUpdate, BaseError> {
        // Only a default route carries the relationId used for loading; any other route succeeds
        // with no update and a null trace id.
        if (route !is CmsDefaultRoute) return NetworkResult.Success(EnsureUpdate.WithoutUpdate, null)

        // A success with null data becomes WithoutUpdate rather than an error, so an empty answer
        // leaves the widget as it is.
        return when (
            val result = cmsConstructorGateway.loadWidgetData(route.relationId, null)
        ) {
            is NetworkResult.Success -> result.data
                ?.let { data ->
                    NetworkResult.Success(
                        EnsureUpdate.Upsert(id) {
                            // The upsert block yields the freshly fetched data, whatever was
                            // stored before.
                            data
                        },
                        result.traceId,
                    )
                } ?: NetworkResult.Success(EnsureUpdate.WithoutUpdate, result.traceId)

            is NetworkResult.Error -> NetworkResult.Error(result.error, traceId = result.traceId)
        }
    }

    /**
     * The widget has a single page, so every request for more reports EndReached without a network
     * call.
     */
    override suspend fun nextPage(
        route: WidgetRoute,
        limit: OffsetLimit,
        widget: CmsConstructorWidget?,
    ): PageResult = PageResult.EndReached
}
