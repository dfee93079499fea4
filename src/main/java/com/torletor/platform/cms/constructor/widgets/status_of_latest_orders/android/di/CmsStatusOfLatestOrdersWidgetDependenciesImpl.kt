/*
 * Implements the widget's dependencies interface as a plain holder: each constructor argument is
 * stored, unchanged, in a same-named read-only property, and nothing is computed or validated.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource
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
 * Internal, so only code in this module can build it. The constructor order differs from the
 * interface order (cartAnalytics comes right after rateAnalytics here), so positional calls must
 * follow this list, while named arguments avoid the mismatch.
 */
internal class CmsStatusOfLatestOrdersWidgetDependenciesImpl(
    router: Router,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    cmsWidgetPayloadSource: CmsWidgetPayloadSource,
    cmsConstructorWidgetsReader: CmsConstructorWidgetsReader,
    orderStatusWidgetDismissDataSource: OrderStatusWidgetDismissDataSource,
    rateOrderBottomSheetVisibility: RateOrderBottomSheetVisibility,
    orderRepository: OrderRepository,
    rateRepository: RateRepository,
    rateAnalytics: RateAnalytics,
    cartAnalytics: CartAnalytics,
    cachedUserRepository: CachedUserRepository,
    togglesRepository: TogglesRepository,
    cartModeRepository: CartModeRepository,
    widgetAnalytics: OrderStatusEntryAnalytics,
) : CmsStatusOfLatestOrdersWidgetDependencies {
    /**
     * Each initializer refers to the constructor parameter of the same name, not to the property
     * itself, so the property holds exactly the object that was passed in.
     */
    override val router: Router = router
    override val dispatchers: AppDispatchers = dispatchers
    override val logger: LentaLogger = logger

    /**
     * Not declared by CmsStatusOfLatestOrdersWidgetDependencies, so it has no override and can be
     * reached only through a reference typed as this concrete class, not through the interface the
     * container receives.
     */
    val cmsWidgetPayloadSource: CmsWidgetPayloadSource = cmsWidgetPayloadSource
    override val cmsConstructorWidgetsReader: CmsConstructorWidgetsReader =
        cmsConstructorWidgetsReader
    override val orderStatusWidgetDismissDataSource: OrderStatusWidgetDismissDataSource =
        orderStatusWidgetDismissDataSource
    override val rateOrderBottomSheetVisibility: RateOrderBottomSheetVisibility =
        rateOrderBottomSheetVisibility
    override val orderRepository: OrderRepository = orderRepository

    override val rateRepository: RateRepository = rateRepository
    override val rateAnalytics: RateAnalytics = rateAnalytics

    override val cachedUserRepository: CachedUserRepository = cachedUserRepository
    override val togglesRepository: TogglesRepository = togglesRepository
    override val cartModeRepository: CartModeRepository = cartModeRepository
    override val cartAnalytics: CartAnalytics = cartAnalytics
    override val widgetAnalytics: OrderStatusEntryAnalytics = widgetAnalytics
}
