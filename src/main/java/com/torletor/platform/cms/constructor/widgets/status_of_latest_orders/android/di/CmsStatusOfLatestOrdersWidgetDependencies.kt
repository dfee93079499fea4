/*
 * Declares, as read-only properties, every collaborator the widget's Dagger component receives
 * from the host: navigation, dispatchers, logging, CMS widget reading, order and rating data,
 * user, toggle and cart state, and analytics.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.navigation.Router
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.OrderStatusWidgetDismissDataSource
import com.torletor.platform.user.RateOrderBottomSheetVisibility

/**
 * Passed to the container's factory lambda; CmsStatusOfLatestOrdersWidgetDependenciesImpl
 * implements it by storing each constructor argument unchanged.
 */
interface CmsStatusOfLatestOrdersWidgetDependencies : Dependencies {
    val router: Router
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader
    val orderStatusWidgetDismissDataSource: OrderStatusWidgetDismissDataSource
    val rateOrderBottomSheetVisibility: RateOrderBottomSheetVisibility
    val orderRepository: OrderRepository
    val rateRepository: RateRepository
    val rateAnalytics: RateAnalytics
    val cachedUserRepository: CachedUserRepository
    val togglesRepository: TogglesRepository
    val cartModeRepository: CartModeRepository
    val cartAnalytics: CartAnalytics
    /**
     * Same OrderStatusEntryAnalytics type that CmsStatusOfLatestOrdersWidgetAnalyticsMiddleware
     * calls for shown and pressed order-status events.
     */
    val widgetAnalytics: OrderStatusEntryAnalytics
}
