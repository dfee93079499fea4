/*
 * Assembles, from injected dependencies, the pieces the goods widget framework needs for the
 * favorite-categories widget: state logic, a strategy, view-state mapping, analytics callbacks,
 * navigation, analytics and pagination middlewares, and the content and loading renderers. Every
 * property except the two renderers is built once, when the variant is constructed. The same
 * logger, router and screen context instances are passed to several of these collaborators, so
 * they all work against shared dependencies.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor
import com.torletor.platform.cms.constructor.widgets.goods.analytics.CmsGoodsWidgetAnalytics
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetVariant
import com.torletor.platform.cms.constructor.widgets.goods.android.favoritecategories.FavoriteCategoriesGoodsWidgetContentViewState
import com.torletor.platform.cms.constructor.widgets.goods.android.favoritecategories.FavoriteCategoriesGoodsWidgetContentViewStateMapper
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsAnalyticsCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsLogic
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificState
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsWidgetStrategy
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware.AnalyticsMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware.DecideNextPageMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware.GetNextPageMiddleware
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware.NavigationMiddleware
import com.torletor.platform.navigation.Router
import com.torletor.platform.toggle.TogglesRepository

/**
 * router and context are plain constructor parameters: they are used only while the properties
 * below are built and are not kept as fields.
 */
class FavoriteCategoriesGoodsVariant(
    router: Router,
    private val togglesRepository: TogglesRepository,
    private val logger: LentaLogger,
    context: CmsScreenContext,
    private val goodsWidgetAnalytics: CmsGoodsWidgetAnalytics,
    private val paginationInteractor: CmsConstructorPaginationInteractor,
    private val cartCache: CartCache,
) : GoodsWidgetVariant<
    CmsConstructorWidget.FavoriteCategoriesGoods,
    FavoriteCategoriesGoodsSpecificEffect,
    FavoriteCategoriesGoodsSpecificState,
    FavoriteCategoriesGoodsWidgetContentViewState > {

    override val logic = FavoriteCategoriesGoodsLogic(logger = logger)

    /**
     * Referenced without a constructor call, so every variant instance shares the same strategy.
     */
    override val strategy = FavoriteCategoriesGoodsWidgetStrategy

    /**
     * Of the collaborators built here, only the mapper receives the toggles repository.
     */
    override val viewStateMapper = FavoriteCategoriesGoodsWidgetContentViewStateMapper(
        togglesRepository = togglesRepository
    )

    override val analyticsCallbacks = FavoriteCategoriesGoodsAnalyticsCallbacks(
        cartCache = cartCache,
        screenContext = context,
        router = router,
    )

    /**
     * The navigation and analytics middlewares get the same logger and screen context instances
     * that this variant received.
     */
    override val navigationMiddleware = NavigationMiddleware(
        router = router,
        logger = logger,
        screenContext = context
    )

    override val analyticsMiddleware = AnalyticsMiddleware(
        goodsWidgetAnalytics = goodsWidgetAnalytics,
        logger = logger,
        screenContext = context
    )

    /**
     * setOf keeps insertion order, so iterating this set yields the next-page decision middleware
     * before the one that fetches the page. Only the fetching middleware uses the pagination
     * interactor and the logger.
     */
    override val paginationMiddlewares = setOf(
        DecideNextPageMiddleware(),
        GetNextPageMiddleware(
            paginationInteractor = paginationInteractor,
            logger = logger
        )
    )

    /**
     * The custom getter returns the renderer on every read instead of storing it in a backing
     * field. The loading renderer below works the same way.
     */
    override val contentRenderer get() = FavoriteCategoriesGoodsContentRenderer

    override val loadingRenderer get() = FavoriteCategoriesGoodsLoadingRenderer
}
