/*
 * Reports the widget's analytics effects to OrderStatusEntryAnalytics as a side effect on the
 * effect flow. The class is itself a function of the effect and state flows: invoke keeps only
 * Analytics effects, calls the tracker for each one as it is collected, and passes the result
 * through emptyFlatMap. The source reported for the shown event depends on the injected
 * CmsScreenContext.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetEffect
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetState
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics
import com.torletor.platform.orderstatus.analytics.OrdersStatusAnalyticsSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

class CmsStatusOfLatestOrdersWidgetAnalyticsMiddleware(
    private val analytics: OrderStatusEntryAnalytics,
    private val screenContext: CmsScreenContext
) : (Flow<CmsStatusOfLatestOrdersWidgetEffect>, Flow<CmsStatusOfLatestOrdersWidgetState>) ->
    Flow<CmsStatusOfLatestOrdersWidgetEffect> {
    override fun invoke(
        effects: Flow<CmsStatusOfLatestOrdersWidgetEffect>,
        actions: Flow<CmsStatusOfLatestOrdersWidgetState>
    ): Flow<CmsStatusOfLatestOrdersWidgetEffect> =
        effects.filterIsInstance<CmsStatusOfLatestOrdersWidgetEffect.Analytics>().onEach {
            when (it) {
                CmsStatusOfLatestOrdersWidgetEffect.Analytics.Shown -> {
                    analytics.orderStatusShown(
                        when (screenContext.screenType) {
                            CmsScreenType.START_PAGE -> OrdersStatusAnalyticsSource.START_PAGE
                            else -> OrdersStatusAnalyticsSource.MAIN_PAGE
                        }
                    )
                }

                CmsStatusOfLatestOrdersWidgetEffect.Analytics.CardPressed -> {
                    // Presses always report ORDER_WIDGET, independent of the screen type.
                    analytics.orderStatusPressed(OrdersStatusAnalyticsSource.ORDER_WIDGET)
                }
            }
        }.emptyFlatMap()
}
